/*
 * Binds a BottomSheetView root holding close and repeat views, typed only as View, and title and
 * message TextViews. inflate builds the tree and passes it to bind. bind finds the four views in a
 * fixed order and builds the binding only when all are present, so every public field is non-null.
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
 * View binding of layout/client_repeat_order.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class ClientRepeatOrderBinding implements ViewBinding {
    @NonNull
    private final BottomSheetView rootView;

    @NonNull
    public final View clientRepeatOrderRedesignBtnClose;

    @NonNull
    public final View clientRepeatOrderRedesignBtnRepeat;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView titleText;

    private ClientRepeatOrderBinding(@NonNull BottomSheetView rootView, @NonNull View clientRepeatOrderRedesignBtnClose, @NonNull View clientRepeatOrderRedesignBtnRepeat, @NonNull TextView messageText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.clientRepeatOrderRedesignBtnClose = clientRepeatOrderRedesignBtnClose;
        this.clientRepeatOrderRedesignBtnRepeat = clientRepeatOrderRedesignBtnRepeat;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public BottomSheetView getRoot() {
        return rootView;
    }

    @NonNull
    public static ClientRepeatOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to resolve the root's layout attributes
        // against, so the root gets no layout parameters from them, and the container it is later
        // added to decides its size.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClientRepeatOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater; the root is added here instead, so true
        // with a null parent fails on addView.
        View root = inflater.inflate(R.layout.client_repeat_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClientRepeatOrderBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run close, repeat, message, title. If close and repeat are found but
        // message_text is not, id holds R.id.message_text, the exception names that id, and
        // title_text is never searched for.
        missingId: {
            View clientRepeatOrderRedesignBtnClose = ViewBindings.findChildViewById(rootView, id = R.id.client_repeat_order_redesign_btn_close);
            if (clientRepeatOrderRedesignBtnClose == null) {
                break missingId;
            }

            View clientRepeatOrderRedesignBtnRepeat = ViewBindings.findChildViewById(rootView, id = R.id.client_repeat_order_redesign_btn_repeat);
            if (clientRepeatOrderRedesignBtnRepeat == null) {
                break missingId;
            }

            TextView messageText = ViewBindings.findChildViewById(rootView, id = R.id.message_text);
            if (messageText == null) {
                break missingId;
            }

            TextView titleText = ViewBindings.findChildViewById(rootView, id = R.id.title_text);
            if (titleText == null) {
                break missingId;
            }

            return new ClientRepeatOrderBinding((BottomSheetView) rootView, clientRepeatOrderRedesignBtnClose, clientRepeatOrderRedesignBtnRepeat, messageText, titleText);
        }
        // getResourceName gives the full name of the id, with package and type, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
