/*
 * Holds typed references to the order cancelled layout: a BottomSheetView root and two
 * MaterialButtons, primary and second. inflate inflates the layout and passes it to bind, which
 * requires both buttons before building the object.
 */
package com.obsazo.taxi.rides.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/order_cancelled.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class OrderCancelledBinding implements ViewBinding {
    @NonNull
    private final BottomSheetView rootView;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButton secondButton;

    private OrderCancelledBinding(@NonNull BottomSheetView rootView, @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondButton) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondButton = secondButton;
    }

    @Override
    @NonNull
    public BottomSheetView getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderCancelledBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so nothing is attached and the root's layout_ attributes are not
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderCancelledBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.order_cancelled, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderCancelledBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If primary_button is absent, the block is left at once and second_button is never
            // searched. In that case the exception always names primary_button.
            MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id = R.id.primary_button);
            if (primaryButton == null) {
                break missingId;
            }

            MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id = R.id.second_button);
            if (secondButton == null) {
                break missingId;
            }

            // rootView must itself be a BottomSheetView. The two buttons are found among its
            // descendants, and the root itself is only cast.
            return new OrderCancelledBinding((BottomSheetView) rootView, primaryButton, secondButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
