/*
 * Gives typed access to the navigator chooser screen: a check box and a RecyclerView under a
 * ConstraintLayout root. inflate creates the layout and hands its root to bind. bind finds
 * check_box first and recycler_view second, and stops at the first one absent. The instance stores
 * only those references, set once by the private constructor.
 */
package com.obsazo.taxi.rides.feature.navigator_chooser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/navigator_chooser_fragment_chooser.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class NavigatorChooserFragmentChooserBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Only bind calls this, after both lookups returned views.
     */
    private NavigatorChooserFragmentChooserBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NavigatorChooserFragmentChooserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavigatorChooserFragmentChooserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so the returned View is the layout root. It is added to parent only
        // when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.navigator_chooser_fragment_chooser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavigatorChooserFragmentChooserBinding bind(@NonNull View rootView) {
        int id;
        // If check_box is absent, the break comes before recycler_view is looked up, so id still
        // holds R.id.check_box for the message.
        missingId: {
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id = R.id.check_box);
            if (checkBox == null) {
                break missingId;
            }

            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id = R.id.recycler_view);
            if (recyclerView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new NavigatorChooserFragmentChooserBinding((ConstraintLayout) rootView, checkBox, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
