/*
 * Holds typed references to the views of the delivery details screen, whose root is a
 * BottomSheetView. inflate builds the tree and passes its root to bind. bind looks up eleven child
 * views and returns a binding only when every one is found. The fields are final and set once in
 * the private constructor, so a binding points at the same views for its whole life.
 */
package com.obsazo.taxi.rides.city.passenger.delivery_details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.obsazo.taxi.rides.R;
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;
import com.obsazo.taxi.rides.core.ui.edit_text.EditTextLayout;

/**
 * View binding of layout/delivery_details_fragment.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class DeliveryDetailsFragmentBinding implements ViewBinding {
    /**
     * Root of the layout. getRoot returns it typed as BottomSheetView, so callers reach its own
     * methods without a cast.
     */
    @NonNull
    private final BottomSheetView rootView;

    @NonNull
    public final TextView cellTop;

    @NonNull
    public final MaterialButton deliveryDetailsButtonDone;

    @NonNull
    public final TextView deliveryDetailsDescriptionText;

    /**
     * Declared as MaterialToolbar, so the view under delivery_details_door_to_door must be of that
     * class or a subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final MaterialToolbar deliveryDetailsDoorToDoor;

    @NonNull
    public final SwitchCompat deliveryDetailsDoorToDoorSwitch;

    /**
     * Held only as View, so bind accepts any view class under this id and callers need a cast for
     * anything beyond View's methods.
     */
    @NonNull
    public final View deliveryDetailsGroupDoorToDoor;

    @NonNull
    public final EditText deliveryDetailsRecipientEdittext;

    /**
     * This EditTextLayout and the EditText fields beside it are separate lookups, so each must
     * have its own id in the layout.
     */
    @NonNull
    public final EditTextLayout deliveryDetailsRecipientPhone;

    @NonNull
    public final EditText deliveryDetailsRecipientPhoneEdittext;

    @NonNull
    public final EditText deliveryDetailsSenderEdittext;

    @NonNull
    public final EditTextLayout inputLayout;

    /**
     * Parameters are positional and several share a type, so bind must pass them in field order. A
     * swap of two EditText arguments would compile and bind the wrong input.
     */
    private DeliveryDetailsFragmentBinding(@NonNull BottomSheetView rootView, @NonNull TextView cellTop, @NonNull MaterialButton deliveryDetailsButtonDone, @NonNull TextView deliveryDetailsDescriptionText, @NonNull MaterialToolbar deliveryDetailsDoorToDoor, @NonNull SwitchCompat deliveryDetailsDoorToDoorSwitch, @NonNull View deliveryDetailsGroupDoorToDoor, @NonNull EditText deliveryDetailsRecipientEdittext, @NonNull EditTextLayout deliveryDetailsRecipientPhone, @NonNull EditText deliveryDetailsRecipientPhoneEdittext, @NonNull EditText deliveryDetailsSenderEdittext, @NonNull EditTextLayout inputLayout) {
        this.rootView = rootView;
        this.cellTop = cellTop;
        this.deliveryDetailsButtonDone = deliveryDetailsButtonDone;
        this.deliveryDetailsDescriptionText = deliveryDetailsDescriptionText;
        this.deliveryDetailsDoorToDoor = deliveryDetailsDoorToDoor;
        this.deliveryDetailsDoorToDoorSwitch = deliveryDetailsDoorToDoorSwitch;
        this.deliveryDetailsGroupDoorToDoor = deliveryDetailsGroupDoorToDoor;
        this.deliveryDetailsRecipientEdittext = deliveryDetailsRecipientEdittext;
        this.deliveryDetailsRecipientPhone = deliveryDetailsRecipientPhone;
        this.deliveryDetailsRecipientPhoneEdittext = deliveryDetailsRecipientPhoneEdittext;
        this.deliveryDetailsSenderEdittext = deliveryDetailsSenderEdittext;
        this.inputLayout = inputLayout;
    }

    @Override
    @NonNull
    public BottomSheetView getRoot() {
        return rootView;
    }

    @NonNull
    public static DeliveryDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeliveryDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so bind gets this layout's root, not the parent. The
        // parent only supplies layout params, and the addView below does the attaching.
        View root = inflater.inflate(R.layout.delivery_details_fragment, parent, false);
        // attachToParent true needs a non-null parent, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeliveryDetailsFragmentBinding bind(@NonNull View rootView) {
        // Each lookup writes its id here before testing the result, so after a break this names
        // the missing view.
        int id;
        missingId: {
            // Lookups go in field order and stop at the first null. If cell_top exists but
            // delivery_details_button_done does not, id is R.id.delivery_details_button_done when
            // the block is left, and later views are never searched.
            TextView cellTop = ViewBindings.findChildViewById(rootView, id = R.id.cell_top);
            if (cellTop == null) {
                break missingId;
            }

            MaterialButton deliveryDetailsButtonDone = ViewBindings.findChildViewById(rootView, id = R.id.delivery_details_button_done);
            if (deliveryDetailsButtonDone == null) {
                break missingId;
            }

            TextView deliveryDetailsDescriptionText = ViewBindings.findChildViewById(rootView, id = R.id.delivery_details_description_text);
            if (deliveryDetailsDescriptionText == null) {
                break missingId;
            }

            MaterialToolbar deliveryDetailsDoorToDoor = ViewBindings.findChildViewById(rootView, id = R.id.delivery_details_door_to_door);
            if (deliveryDetailsDoorToDoor == null) {
                break missingId;
            }

            SwitchCompat deliveryDetailsDoorToDoorSwitch = ViewBindings.findChildViewById(rootView, id = R.id.delivery_details_door_to_door_switch);
            if (deliveryDetailsDoorToDoorSwitch == null) {
                break missingId;
            }

            View deliveryDetailsGroupDoorToDoor = ViewBindings.findChildViewById(rootView, id = R.id.delivery_details_group_door_to_door);
            if (deliveryDetailsGroupDoorToDoor == null) {
                break missingId;
            }

            EditText deliveryDetailsRecipientEdittext = ViewBindings.findChildViewById(rootView, id = R.id.delivery_details_recipient_edittext);
            if (deliveryDetailsRecipientEdittext == null) {
                break missingId;
            }

            EditTextLayout deliveryDetailsRecipientPhone = ViewBindings.findChildViewById(rootView, id = R.id.delivery_details_recipient_phone);
            if (deliveryDetailsRecipientPhone == null) {
                break missingId;
            }

            EditText deliveryDetailsRecipientPhoneEdittext = ViewBindings.findChildViewById(rootView, id = R.id.delivery_details_recipient_phone_edittext);
            if (deliveryDetailsRecipientPhoneEdittext == null) {
                break missingId;
            }

            EditText deliveryDetailsSenderEdittext = ViewBindings.findChildViewById(rootView, id = R.id.delivery_details_sender_edittext);
            if (deliveryDetailsSenderEdittext == null) {
                break missingId;
            }

            EditTextLayout inputLayout = ViewBindings.findChildViewById(rootView, id = R.id.input_layout);
            if (inputLayout == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a BottomSheetView. It
            // runs only after all eleven lookups passed.
            return new DeliveryDetailsFragmentBinding((BottomSheetView) rootView, cellTop, deliveryDetailsButtonDone, deliveryDetailsDescriptionText, deliveryDetailsDoorToDoor, deliveryDetailsDoorToDoorSwitch, deliveryDetailsGroupDoorToDoor, deliveryDetailsRecipientEdittext, deliveryDetailsRecipientPhone, deliveryDetailsRecipientPhoneEdittext, deliveryDetailsSenderEdittext, inputLayout);
        }
        // Turns the int id into its package:type/entry name for the message. This path runs only
        // on failure.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so a missing view surfaces when bind runs, not at the first
        // use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
