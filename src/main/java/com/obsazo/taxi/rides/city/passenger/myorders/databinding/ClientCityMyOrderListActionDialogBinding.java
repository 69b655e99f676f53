/*
 * Binds the order action dialog's six MaterialButtons (cancel, close, details, repeat, return and
 * review) under a ConstraintLayout root. bind() looks up the buttons one after another and casts
 * the root. Only then does the private constructor store them in final fields. The inflate
 * overloads build the hierarchy detached, optionally add it to a parent, and always finish in
 * bind().
 */
package com.obsazo.taxi.rides.city.passenger.myorders.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/client_city_my_order_list_action_dialog.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class ClientCityMyOrderListActionDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final MaterialButton closeButton;

    @NonNull
    public final MaterialButton detailsButton;

    @NonNull
    public final MaterialButton repeatButton;

    @NonNull
    public final MaterialButton returnButton;

    @NonNull
    public final MaterialButton reviewButton;

    /**
     * Every argument has already passed a null check in bind(), the only caller.
     */
    private ClientCityMyOrderListActionDialogBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton cancelButton, @NonNull MaterialButton closeButton, @NonNull MaterialButton detailsButton, @NonNull MaterialButton repeatButton, @NonNull MaterialButton returnButton, @NonNull MaterialButton reviewButton) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.closeButton = closeButton;
        this.detailsButton = detailsButton;
        this.repeatButton = repeatButton;
        this.returnButton = returnButton;
        this.reviewButton = reviewButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClientCityMyOrderListActionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached layout with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClientCityMyOrderListActionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The false here means the root view is returned, never the parent. The attachToParent
        // flag is honoured by hand just after.
        View root = inflater.inflate(R.layout.client_city_my_order_list_action_dialog, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, or this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClientCityMyOrderListActionDialogBinding bind(@NonNull View rootView) {
        // Tracks the id currently being looked up, so the failure path knows which button was
        // absent.
        int id;
        missingId: {
            // Buttons are checked in the order cancel, close, details, repeat, return, review.
            // With both close_button and review_button missing, the message names close_button.
            MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id = R.id.cancel_button);
            if (cancelButton == null) {
                break missingId;
            }

            MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id = R.id.close_button);
            if (closeButton == null) {
                break missingId;
            }

            MaterialButton detailsButton = ViewBindings.findChildViewById(rootView, id = R.id.details_button);
            if (detailsButton == null) {
                break missingId;
            }

            MaterialButton repeatButton = ViewBindings.findChildViewById(rootView, id = R.id.repeat_button);
            if (repeatButton == null) {
                break missingId;
            }

            // If a view with this id exists but is not a MaterialButton, assignment throws
            // ClassCastException instead of the missing-view exception.
            MaterialButton returnButton = ViewBindings.findChildViewById(rootView, id = R.id.return_button);
            if (returnButton == null) {
                break missingId;
            }

            MaterialButton reviewButton = ViewBindings.findChildViewById(rootView, id = R.id.review_button);
            if (reviewButton == null) {
                break missingId;
            }

            // Casting rootView throws ClassCastException when the layout root is not a
            // ConstraintLayout.
            return new ClientCityMyOrderListActionDialogBinding((ConstraintLayout) rootView, cancelButton, closeButton, detailsButton, repeatButton, returnButton, reviewButton);
        }
        // id still equals the id whose lookup returned null. getResourceName turns it into its
        // package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
