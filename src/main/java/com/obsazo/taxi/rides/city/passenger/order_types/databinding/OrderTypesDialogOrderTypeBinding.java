/*
 * Binds one order-type entry laid out in a ConstraintLayout: a button, a title, a description and
 * an image. Its root is a ConstraintLayout rather than a bottom sheet. bind can also wrap an
 * already inflated entry. It looks the four views up in a fixed order and stops at the first
 * absent one, so every field of a returned binding is non-null.
 */
package com.obsazo.taxi.rides.city.passenger.order_types.databinding;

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
import com.google.android.material.button.MaterialButton;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/order_types_dialog_order_type.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class OrderTypesDialogOrderTypeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton orderTypeButton;

    @NonNull
    public final TextView orderTypeDescription;

    @NonNull
    public final ImageView orderTypeImageview;

    @NonNull
    public final TextView orderTypeTitle;

    /**
     * Private: instances come only from bind, after each view has been found.
     */
    private OrderTypesDialogOrderTypeBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton orderTypeButton, @NonNull TextView orderTypeDescription, @NonNull ImageView orderTypeImageview, @NonNull TextView orderTypeTitle) {
        this.rootView = rootView;
        this.orderTypeButton = orderTypeButton;
        this.orderTypeDescription = orderTypeDescription;
        this.orderTypeImageview = orderTypeImageview;
        this.orderTypeTitle = orderTypeTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderTypesDialogOrderTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent leaves the root unattached and without parent LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderTypesDialogOrderTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent build the root's LayoutParams,
        // while the attach decision is left to the addView below.
        View root = inflater.inflate(R.layout.order_types_dialog_order_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderTypesDialogOrderTypeBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run button, description, image, title; id holds the id of the last one
        // attempted, so a row missing both description and title reports only
        // order_type_description.
        missingId: {
            MaterialButton orderTypeButton = ViewBindings.findChildViewById(rootView, id = R.id.order_type_button);
            if (orderTypeButton == null) {
                break missingId;
            }

            TextView orderTypeDescription = ViewBindings.findChildViewById(rootView, id = R.id.order_type_description);
            if (orderTypeDescription == null) {
                break missingId;
            }

            ImageView orderTypeImageview = ViewBindings.findChildViewById(rootView, id = R.id.order_type_imageview);
            if (orderTypeImageview == null) {
                break missingId;
            }

            TextView orderTypeTitle = ViewBindings.findChildViewById(rootView, id = R.id.order_type_title);
            if (orderTypeTitle == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, after all four
            // views were found.
            return new OrderTypesDialogOrderTypeBinding((ConstraintLayout) rootView, orderTypeButton, orderTypeDescription, orderTypeImageview, orderTypeTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
