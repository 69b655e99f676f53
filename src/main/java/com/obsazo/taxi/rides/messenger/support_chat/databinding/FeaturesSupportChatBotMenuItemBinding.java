/*
 * Wraps the features_support_chat_bot_menu_item layout, whose root is a single ChipView with no
 * child views bound, so bind only checks for null and casts.
 */
package com.obsazo.taxi.rides.messenger.support_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.obsazo.taxi.rides.core.ui.chip.ChipView;
import com.obsazo.taxi.rides.messenger.support_chat.R;

import androidx.viewbinding.ViewBinding;

public final class FeaturesSupportChatBotMenuItemBinding implements ViewBinding {
  @NonNull
  private final ChipView rootView;

  private FeaturesSupportChatBotMenuItemBinding(@NonNull ChipView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ChipView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturesSupportChatBotMenuItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeaturesSupportChatBotMenuItemBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes layout params here; the view is added below, and a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.features_support_chat_bot_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturesSupportChatBotMenuItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root is not a ChipView, this cast throws ClassCastException.
    return new FeaturesSupportChatBotMenuItemBinding((ChipView) rootView);
  }
}
