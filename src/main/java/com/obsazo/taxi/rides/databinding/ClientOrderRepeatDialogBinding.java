/*
 * Gives typed access to the two buttons of a bottom-sheet dialog layout. The inflate overloads
 * build the view tree and pass it to bind, which finds first_button and then second_button and
 * returns the instance from the private constructor. A tree inflated elsewhere can go to bind
 * directly.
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
 * View binding of layout/client_order_repeat_dialog.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class ClientOrderRepeatDialogBinding implements ViewBinding {
    @NonNull
    private final BottomSheetView rootView;

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final MaterialButton secondButton;

    private ClientOrderRepeatDialogBinding(@NonNull BottomSheetView rootView, @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    @NonNull
    public BottomSheetView getRoot() {
        return rootView;
    }

    @NonNull
    public static ClientOrderRepeatDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated root carries no parent-derived layout parameters and
        // is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClientOrderRepeatDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.client_order_repeat_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClientOrderRepeatDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set inside each call so that, when a lookup returns null and the block is
            // left, id still holds that view's id for the message below.
            MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id = R.id.first_button);
            if (firstButton == null) {
                break missingId;
            }

            MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id = R.id.second_button);
            if (secondButton == null) {
                break missingId;
            }

            // The root is cast to BottomSheetView without a check; another root type throws
            // ClassCastException.
            return new ClientOrderRepeatDialogBinding((BottomSheetView) rootView, firstButton, secondButton);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
