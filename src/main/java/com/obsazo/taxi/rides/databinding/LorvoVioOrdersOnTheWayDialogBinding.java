/*
 * Holds typed references to the on-the-way dialog layout: a BottomSheetView root with a
 * MaterialButton, an ImageView and a TextView. The inflate overloads delegate to bind, which
 * checks all three children before constructing the object. getRoot hands back the BottomSheetView
 * itself.
 */
package com.obsazo.taxi.rides.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/lorvo_vio_orders_on_the_way_dialog.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class LorvoVioOrdersOnTheWayDialogBinding implements ViewBinding {
    @NonNull
    private final BottomSheetView rootView;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleText;

    private LorvoVioOrdersOnTheWayDialogBinding(@NonNull BottomSheetView rootView, @NonNull MaterialButton button, @NonNull ImageView imageView, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.button = button;
        this.imageView = imageView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public BottomSheetView getRoot() {
        return rootView;
    }

    @NonNull
    public static LorvoVioOrdersOnTheWayDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_ attributes from the XML are not turned
        // into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LorvoVioOrdersOnTheWayDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params here. Attaching happens below and needs parent to
        // be non-null.
        View root = inflater.inflate(R.layout.lorvo_vio_orders_on_the_way_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LorvoVioOrdersOnTheWayDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // ViewBindings.findChildViewById searches below rootView, not rootView itself. A null
            // here means no descendant carries the button id.
            MaterialButton button = ViewBindings.findChildViewById(rootView, id = R.id.button);
            if (button == null) {
                break missingId;
            }

            ImageView imageView = ViewBindings.findChildViewById(rootView, id = R.id.image_view);
            if (imageView == null) {
                break missingId;
            }

            TextView titleText = ViewBindings.findChildViewById(rootView, id = R.id.title_text);
            if (titleText == null) {
                break missingId;
            }

            // The root cast fails with ClassCastException if bind is given a view that is not a
            // BottomSheetView, even after all three lookups succeeded.
            return new LorvoVioOrdersOnTheWayDialogBinding((BottomSheetView) rootView, button, imageView, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
