/*
 * Gives typed access to a BottomSheetView root and four views in it: close and repeat views kept
 * as plain View, and subtitle and message TextViews. Control runs inflate, then bind, then the
 * private constructor. bind is the one place that checks the views exist, so a binding never holds
 * a missing view.
 */
package com.obsazo.taxi.rides.city.passenger.searchdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/client_search_timeout_slot_dialog.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class ClientSearchTimeoutSlotDialogBinding implements ViewBinding {
    @NonNull
    private final BottomSheetView rootView;

    @NonNull
    public final View clientSlotOrderRedesignBtnClose;

    @NonNull
    public final View clientSlotOrderRedesignBtnRepeat;

    @NonNull
    public final TextView clientSlotOrderRedesignTextviewSubtitle;

    @NonNull
    public final TextView messageText;

    /**
     * Stores the views as bind found them with no checks of its own, which is why it is private.
     */
    private ClientSearchTimeoutSlotDialogBinding(@NonNull BottomSheetView rootView, @NonNull View clientSlotOrderRedesignBtnClose, @NonNull View clientSlotOrderRedesignBtnRepeat, @NonNull TextView clientSlotOrderRedesignTextviewSubtitle, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.clientSlotOrderRedesignBtnClose = clientSlotOrderRedesignBtnClose;
        this.clientSlotOrderRedesignBtnRepeat = clientSlotOrderRedesignBtnRepeat;
        this.clientSlotOrderRedesignTextviewSubtitle = clientSlotOrderRedesignTextviewSubtitle;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public BottomSheetView getRoot() {
        return rootView;
    }

    @NonNull
    public static ClientSearchTimeoutSlotDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, for a caller that places the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClientSearchTimeoutSlotDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; attaching happens below, after the view exists, so
        // attachToParent true needs a non-null parent or addView throws.
        View root = inflater.inflate(R.layout.client_search_timeout_slot_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClientSearchTimeoutSlotDialogBinding bind(@NonNull View rootView) {
        int id;
        // A labeled block: each failed lookup breaks out of it with id still set to the id just
        // searched, so the code after the block knows which view was missing. Finding all four
        // returns from inside the block, so the throw below is reached only on a miss.
        missingId: {
            View clientSlotOrderRedesignBtnClose = ViewBindings.findChildViewById(rootView, id = R.id.client_slot_order_redesign_btn_close);
            if (clientSlotOrderRedesignBtnClose == null) {
                break missingId;
            }

            View clientSlotOrderRedesignBtnRepeat = ViewBindings.findChildViewById(rootView, id = R.id.client_slot_order_redesign_btn_repeat);
            if (clientSlotOrderRedesignBtnRepeat == null) {
                break missingId;
            }

            TextView clientSlotOrderRedesignTextviewSubtitle = ViewBindings.findChildViewById(rootView, id = R.id.client_slot_order_redesign_textview_subtitle);
            if (clientSlotOrderRedesignTextviewSubtitle == null) {
                break missingId;
            }

            TextView messageText = ViewBindings.findChildViewById(rootView, id = R.id.message_text);
            if (messageText == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if the layout's root is not a
            // BottomSheetView.
            return new ClientSearchTimeoutSlotDialogBinding((BottomSheetView) rootView, clientSlotOrderRedesignBtnClose, clientSlotOrderRedesignBtnRepeat, clientSlotOrderRedesignTextviewSubtitle, messageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
