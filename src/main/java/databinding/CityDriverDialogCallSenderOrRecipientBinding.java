/*
 * Builds the object that gives a BottomSheetView-rooted layout's call-sender button,
 * call-recipient button, cancel view and title to the code that shows it. Both inflate overloads
 * inflate R.layout.city_driver_dialog_call_sender_or_recipient and pass the result to bind, which
 * checks four ids in a fixed order and casts the root to BottomSheetView. The fields are final and
 * set once, so each keeps pointing at the view found during bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.obsazo.taxi.rides.R;
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;

/**
 * View binding of layout/city_driver_dialog_call_sender_or_recipient.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class CityDriverDialogCallSenderOrRecipientBinding implements ViewBinding {
    @NonNull
    private final BottomSheetView rootView;

    @NonNull
    public final MaterialButton dialogDriverCallRecipientButton;

    @NonNull
    public final MaterialButton dialogDriverCallSenderButton;

    @NonNull
    public final View dialogDriverCallSenderOrRecipientButtonCancel;

    @NonNull
    public final TextView title;

    private CityDriverDialogCallSenderOrRecipientBinding(@NonNull BottomSheetView rootView, @NonNull MaterialButton dialogDriverCallRecipientButton, @NonNull MaterialButton dialogDriverCallSenderButton, @NonNull View dialogDriverCallSenderOrRecipientButtonCancel, @NonNull TextView title) {
        this.rootView = rootView;
        this.dialogDriverCallRecipientButton = dialogDriverCallRecipientButton;
        this.dialogDriverCallSenderButton = dialogDriverCallSenderButton;
        this.dialogDriverCallSenderOrRecipientButtonCancel = dialogDriverCallSenderOrRecipientButtonCancel;
        this.title = title;
    }

    @Override
    @NonNull
    public BottomSheetView getRoot() {
        // The return type is narrowed to BottomSheetView, the root's class, so callers get its
        // methods without casting.
        return rootView;
    }

    @NonNull
    public static CityDriverDialogCallSenderOrRecipientBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CityDriverDialogCallSenderOrRecipientBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When a parent is given, it lends its LayoutParams type to the inflated root even though
        // attachToRoot is false.
        View root = inflater.inflate(R.layout.city_driver_dialog_call_sender_or_recipient, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CityDriverDialogCallSenderOrRecipientBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run recipient button, sender button, cancel, then title; if both the sender
            // button and the title were absent, only dialog_driver_call_sender_button would be
            // reported.
            MaterialButton dialogDriverCallRecipientButton = ViewBindings.findChildViewById(rootView, id = R.id.dialog_driver_call_recipient_button);
            if (dialogDriverCallRecipientButton == null) {
                break missingId;
            }

            MaterialButton dialogDriverCallSenderButton = ViewBindings.findChildViewById(rootView, id = R.id.dialog_driver_call_sender_button);
            if (dialogDriverCallSenderButton == null) {
                break missingId;
            }

            View dialogDriverCallSenderOrRecipientButtonCancel = ViewBindings.findChildViewById(rootView, id = R.id.dialog_driver_call_sender_or_recipient_button_cancel);
            if (dialogDriverCallSenderOrRecipientButtonCancel == null) {
                break missingId;
            }

            TextView title = ViewBindings.findChildViewById(rootView, id = R.id.title);
            if (title == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind is handed a root that is not a
            // BottomSheetView, for example a view from another layout that happens to contain all
            // four ids.
            return new CityDriverDialogCallSenderOrRecipientBinding((BottomSheetView) rootView, dialogDriverCallRecipientButton, dialogDriverCallSenderButton, dialogDriverCallSenderOrRecipientButtonCancel, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
