/*
 * Wraps the confirm dialog's two Buttons and two TextViews under a ConstraintLayout root. Each
 * inflate path inflates the layout detached, optionally adds it to a parent, and returns bind() of
 * the root. bind() resolves the four children in a fixed order, casts the root, and only then
 * calls the private constructor. Every field is therefore set to a found view, and a missing one
 * ends in an exception naming its id.
 */
package com.obsazo.taxi.rides.city.passenger.order_form.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/order_form_dialog_confirm.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class OrderFormDialogConfirmBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button dialogConfirmButtonNegative;

    @NonNull
    public final Button dialogConfirmButtonPositive;

    @NonNull
    public final TextView dialogConfirmTextviewDescription;

    @NonNull
    public final TextView dialogConfirmTextviewTitle;

    /**
     * Private, so the only way in is through bind() and its four null checks.
     */
    private OrderFormDialogConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull Button dialogConfirmButtonNegative, @NonNull Button dialogConfirmButtonPositive, @NonNull TextView dialogConfirmTextviewDescription, @NonNull TextView dialogConfirmTextviewTitle) {
        this.rootView = rootView;
        this.dialogConfirmButtonNegative = dialogConfirmButtonNegative;
        this.dialogConfirmButtonPositive = dialogConfirmButtonPositive;
        this.dialogConfirmTextviewDescription = dialogConfirmTextviewDescription;
        this.dialogConfirmTextviewTitle = dialogConfirmTextviewTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderFormDialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the dialog layout with no parent, so its root is unattached and has no parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderFormDialogConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed, so the returned view is the root, not parent. Attaching is left
        // to the branch below.
        View root = inflater.inflate(R.layout.order_form_dialog_confirm, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderFormDialogConfirmBinding bind(@NonNull View rootView) {
        // Unassigned until the first lookup. Each later lookup overwrites it, so the failure path
        // reads the id that just failed.
        int id;
        missingId: {
            // Order is negative button, positive button, description, title. With the description
            // and title both missing, the exception names dialog_confirm_textview_description.
            Button dialogConfirmButtonNegative = ViewBindings.findChildViewById(rootView, id = R.id.dialog_confirm_button_negative);
            if (dialogConfirmButtonNegative == null) {
                break missingId;
            }

            Button dialogConfirmButtonPositive = ViewBindings.findChildViewById(rootView, id = R.id.dialog_confirm_button_positive);
            if (dialogConfirmButtonPositive == null) {
                break missingId;
            }

            TextView dialogConfirmTextviewDescription = ViewBindings.findChildViewById(rootView, id = R.id.dialog_confirm_textview_description);
            if (dialogConfirmTextviewDescription == null) {
                break missingId;
            }

            // A view under this id that is not a TextView throws ClassCastException on assignment,
            // skipping the missing-view path.
            TextView dialogConfirmTextviewTitle = ViewBindings.findChildViewById(rootView, id = R.id.dialog_confirm_textview_title);
            if (dialogConfirmTextviewTitle == null) {
                break missingId;
            }

            // The root cast throws ClassCastException unless the layout root is a
            // ConstraintLayout.
            return new OrderFormDialogConfirmBinding((ConstraintLayout) rootView, dialogConfirmButtonNegative, dialogConfirmButtonPositive, dialogConfirmTextviewDescription, dialogConfirmTextviewTitle);
        }
        // getResourceName expands the failing id, for example to
        // package:id/dialog_confirm_button_positive, before it is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
