/*
 * View binding for a chooser list item. inflate() inflates R.layout.chooser_item and passes the
 * root to bind(), which keeps two image views, two text views and the ConstraintLayout root in
 * final fields. getRoot() returns that same root.
 */
package app.chooser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/chooser_item.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class ChooserItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView chooserItemImageview;

    @NonNull
    public final ImageView chooserItemImageviewCheckmark;

    @NonNull
    public final TextView chooserItemTextview;

    @NonNull
    public final TextView chooserItemTextviewHint;

    private ChooserItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView chooserItemImageview,
            @NonNull ImageView chooserItemImageviewCheckmark, @NonNull TextView chooserItemTextview,
            @NonNull TextView chooserItemTextviewHint) {
        this.rootView = rootView;
        this.chooserItemImageview = chooserItemImageview;
        this.chooserItemImageviewCheckmark = chooserItemImageviewCheckmark;
        this.chooserItemTextview = chooserItemTextview;
        this.chooserItemTextviewHint = chooserItemTextviewHint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChooserItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChooserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always given false, so the parent only supplies layout params. Attaching
        // happens through addView afterwards, and that step needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.chooser_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChooserItemBinding bind(@NonNull View rootView) {
        // The explicit check throws a NullPointerException naming rootView at once, before any
        // lookup runs.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        int id;
        missingId: {
            // The assignment inside the argument records which id is being searched for. When a
            // break leaves the block, id still holds the id of the view that was not found.
            ImageView chooserItemImageview = ViewBindings.findChildViewById(rootView, id = R.id.chooser_item_imageview);
            if (chooserItemImageview == null) {
                break missingId;
            }

            ImageView chooserItemImageviewCheckmark = ViewBindings.findChildViewById(rootView, id = R.id.chooser_item_imageview_checkmark);
            if (chooserItemImageviewCheckmark == null) {
                break missingId;
            }

            TextView chooserItemTextview = ViewBindings.findChildViewById(rootView, id = R.id.chooser_item_textview);
            if (chooserItemTextview == null) {
                break missingId;
            }

            TextView chooserItemTextviewHint = ViewBindings.findChildViewById(rootView, id = R.id.chooser_item_textview_hint);
            if (chooserItemTextviewHint == null) {
                break missingId;
            }

            // The cast expects the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new ChooserItemBinding((ConstraintLayout) rootView, chooserItemImageview, chooserItemImageviewCheckmark,
                    chooserItemTextview, chooserItemTextviewHint);
        }
        // This line is reached only through a break. getResourceName turns the recorded id into
        // its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
