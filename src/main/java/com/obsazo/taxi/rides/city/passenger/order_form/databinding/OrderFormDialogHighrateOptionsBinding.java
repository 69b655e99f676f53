/*
 * Gives typed access to the high-rate options sheet's action button and status view, with the
 * sheet itself as root. Both inflate overloads inflate the layout and end in bind, which also
 * serves a view inflated elsewhere. bind returns only when every required view is present, so a
 * binding never holds a null field.
 */
package com.obsazo.taxi.rides.city.passenger.order_form.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.obsazo.taxi.rides.R;
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;
import com.obsazo.taxi.rides.core.ui.status.StatusView;

/**
 * View binding of layout/order_form_dialog_highrate_options.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class OrderFormDialogHighrateOptionsBinding implements ViewBinding {
    @NonNull
    private final BottomSheetView rootView;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final StatusView bottomSheet;

    /**
     * Private, so instances come only from bind, after each argument has passed its null check.
     */
    private OrderFormDialogHighrateOptionsBinding(@NonNull BottomSheetView rootView, @NonNull MaterialButton actionButton, @NonNull StatusView bottomSheet) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.bottomSheet = bottomSheet;
    }

    @Override
    @NonNull
    public BottomSheetView getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderFormDialogHighrateOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderFormDialogHighrateOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies the root's LayoutParams; attachToRoot stays false
        // so inflate returns the layout's own root, and attaching is the separate addView below.
        View root = inflater.inflate(R.layout.order_form_dialog_highrate_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderFormDialogHighrateOptionsBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned inside each lookup call, so after a break it still holds the id that
        // failed: if action_button is found but bottom_sheet is not, the message names
        // bottom_sheet.
        missingId: {
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id = R.id.action_button);
            if (actionButton == null) {
                break missingId;
            }

            StatusView bottomSheet = ViewBindings.findChildViewById(rootView, id = R.id.bottom_sheet);
            if (bottomSheet == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a BottomSheetView; any other root throws
            // ClassCastException here.
            return new OrderFormDialogHighrateOptionsBinding((BottomSheetView) rootView, actionButton, bottomSheet);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
