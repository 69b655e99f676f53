/*
 * Inflates the price change acceptance sheet and binds its BottomSheetView root, an action
 * MaterialButton and a message TextView. bind finds the button first and then the message, and
 * builds the binding only when both exist. inflate adds the root to the parent itself, and only
 * when attachToParent is true.
 */
package com.obsazo.taxi.rides.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/client_order_price_change_accept.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class ClientOrderPriceChangeAcceptBinding implements ViewBinding {
    @NonNull
    private final BottomSheetView rootView;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final TextView messageText;

    private ClientOrderPriceChangeAcceptBinding(@NonNull BottomSheetView rootView, @NonNull MaterialButton actionButton, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public BottomSheetView getRoot() {
        return rootView;
    }

    @NonNull
    public static ClientOrderPriceChangeAcceptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClientOrderPriceChangeAcceptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached still uses the parent for layout params; the addView below does the
        // attaching.
        View root = inflater.inflate(R.layout.client_order_price_change_accept, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClientOrderPriceChangeAcceptBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before its null test, so the throw below names the view that was not
        // found.
        missingId: {
            // A view of another class under this id throws ClassCastException on the assignment
            // instead of returning null.
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id = R.id.action_button);
            if (actionButton == null) {
                break missingId;
            }

            TextView messageText = ViewBindings.findChildViewById(rootView, id = R.id.message_text);
            if (messageText == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's root is not a
            // BottomSheetView.
            return new ClientOrderPriceChangeAcceptBinding((BottomSheetView) rootView, actionButton, messageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message ends with the full resource name, for example one ending in id/message_text.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
