/*
 * Collects the views of a bottom-sheet form with a free-text field, a message label and two
 * buttons into one object of typed fields. inflate builds the tree and delegates to bind. bind
 * resolves the four views in a fixed order, stops at the first missing one, and otherwise calls
 * the private constructor, which only stores references.
 */
package com.obsazo.taxi.rides.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.obsazo.taxi.rides.R;
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;

/**
 * View binding of layout/client_other_reason.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class ClientOtherReasonBinding implements ViewBinding {
    @NonNull
    private final BottomSheetView rootView;

    @NonNull
    public final EditText cityOtherReasonForm;

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final MaterialButton secondButton;

    private ClientOtherReasonBinding(@NonNull BottomSheetView rootView, @NonNull EditText cityOtherReasonForm, @NonNull MaterialButton firstButton, @NonNull TextView messageText, @NonNull MaterialButton secondButton) {
        this.rootView = rootView;
        this.cityOtherReasonForm = cityOtherReasonForm;
        this.firstButton = firstButton;
        this.messageText = messageText;
        this.secondButton = secondButton;
    }

    @Override
    @NonNull
    public BottomSheetView getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent and no attachment.
     */
    @NonNull
    public static ClientOtherReasonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClientOtherReasonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.client_other_reason, parent, false);
        // Reached only with attachToParent true; a null parent then throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClientOtherReasonBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in the order city_other_reason_form, first_button, message_text,
            // second_button, so when several views are missing only the first of these is named in
            // the exception.
            EditText cityOtherReasonForm = ViewBindings.findChildViewById(rootView, id = R.id.city_other_reason_form);
            if (cityOtherReasonForm == null) {
                break missingId;
            }

            MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id = R.id.first_button);
            if (firstButton == null) {
                break missingId;
            }

            TextView messageText = ViewBindings.findChildViewById(rootView, id = R.id.message_text);
            if (messageText == null) {
                break missingId;
            }

            MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id = R.id.second_button);
            if (secondButton == null) {
                break missingId;
            }

            // Every lookup has passed, so all constructor arguments are non-null; the root is cast
            // to BottomSheetView without a check.
            return new ClientOtherReasonBinding((BottomSheetView) rootView, cityOtherReasonForm, firstButton, messageText, secondButton);
        }
        // Only reached by a break, when id holds the id of the view that was not found;
        // getResourceName gives its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
