/*
 * Wraps the messenger_chat_fragment_unavailable layout, whose root must be a LinearLayout, and
 * exposes only that root; inflate creates the view tree and bind wraps one that already exists.
 */
package com.obsazo.taxi.rides.messenger.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.obsazo.taxi.rides.messenger.chat.R;

import androidx.viewbinding.ViewBinding;

public final class MessengerChatFragmentUnavailableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MessengerChatFragmentUnavailableBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessengerChatFragmentUnavailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessengerChatFragmentUnavailableBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can take layout params from it
    // without adding the view. The view is added below only when asked, and a true flag then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.messenger_chat_fragment_unavailable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessengerChatFragmentUnavailableBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root is any type other than LinearLayout, this cast throws ClassCastException.
    return new MessengerChatFragmentUnavailableBinding((LinearLayout) rootView);
  }
}
