/*
 * Wraps the unsupported-message-type row layout and exposes only its text and time views. The
 * inflate overloads inflate that layout and pass its root to bind. bind finds both children or
 * throws naming the one it could not find.
 */
package com.obsazo.taxi.rides.messenger.chat.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obsazo.taxi.rides.messenger.chat.ChatResources;

public final class MessengerChatUnsupportedMessageTypeItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textviewText;

    @NonNull
    public final TextView textviewTime;

    private MessengerChatUnsupportedMessageTypeItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView textviewText, @NonNull TextView textviewTime) {
        this.rootView = rootView;
        this.textviewText = textviewText;
        this.textviewTime = textviewTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessengerChatUnsupportedMessageTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessengerChatUnsupportedMessageTypeItemBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params; the row is attached afterwards by
        // addView if asked, which requires a non-null parent.
        View root = inflater.inflate(ChatResources.layout.messenger_chat_unsupported_message_type_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessengerChatUnsupportedMessageTypeItemBinding bind(@NonNull View rootView) {
        // id holds the id of the view being looked up, so the error names the missing one
        int id;
        id = ChatResources.ViewIds.textview_text;
        TextView textviewText = (TextView) ViewBindings.findChildViewById(rootView, id);

        // textview_time is looked up only once textview_text was found, so when both are missing
        // the error names textview_text.
        if (textviewText != null) {

            id = ChatResources.ViewIds.textview_time;
            TextView textviewTime = (TextView) ViewBindings.findChildViewById(rootView, id);

            if (textviewTime != null) {
                // The root must be a ConstraintLayout for this cast, otherwise bind ends in
                // ClassCastException.
                return new MessengerChatUnsupportedMessageTypeItemBinding((ConstraintLayout) rootView,
                        textviewText, textviewTime);
            }
        }
        // Example: with textview_text present and textview_time absent, id was last set to
        // textview_time's id, and getResourceName turns it into the full resource name in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
