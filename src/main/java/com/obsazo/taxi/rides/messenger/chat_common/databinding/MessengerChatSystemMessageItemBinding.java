/*
 * Binds the system message row, whose inflated root is itself the only text view. No children are
 * searched, and rootView and systemMessageItemTextView refer to the same TextView.
 */
package com.obsazo.taxi.rides.messenger.chat_common.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obsazo.taxi.rides.messenger.chat_common.ChatResources;

public final class MessengerChatSystemMessageItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView systemMessageItemTextView;

  private MessengerChatSystemMessageItemBinding(@NonNull TextView rootView,
      @NonNull TextView systemMessageItemTextView) {
    this.rootView = rootView;
    this.systemMessageItemTextView = systemMessageItemTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MessengerChatSystemMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessengerChatSystemMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ChatResources.layout.messenger_chat_system_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessengerChatSystemMessageItemBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at runtime, so a null root is rejected here with a
    // NullPointerException whose message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here; the systemMessageItemTextView
    // id is never looked up.
    TextView systemMessageItemTextView = (TextView) rootView;

    return new MessengerChatSystemMessageItemBinding((TextView) rootView,
        systemMessageItemTextView);
  }
}
