/*
 * Wraps the messenger chat container activity's layout, whose root FrameLayout is the only view it
 * exposes. Both inflate overloads inflate the layout and hand its root to bind, which does no
 * child lookups.
 */
package com.obsazo.taxi.rides.messenger.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.obsazo.taxi.rides.messenger.chat.ChatResources;

public final class MessengerChatContainerActivityBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout messengerChatContainerLayout;

    private MessengerChatContainerActivityBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout messengerChatContainerLayout) {
        this.rootView = rootView;
        this.messengerChatContainerLayout = messengerChatContainerLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessengerChatContainerActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessengerChatContainerActivityBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done by addView, so a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(ChatResources.layout.messenger_chat_container_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessengerChatContainerActivityBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // messengerChatContainerLayout and rootView end up as the same object, and bind throws
        // ClassCastException if the view is not a FrameLayout.
        FrameLayout rootLayout = (FrameLayout) rootView;

        return new MessengerChatContainerActivityBinding((FrameLayout) rootView, rootLayout);
    }
}
