/*
 * Wraps the features_support_chat_bot_menu layout, whose LinearLayout root also serves as
 * menuContainer; bind needs no id lookups, so it throws only on a null view or a root of another
 * type.
 */
package com.obsazo.taxi.rides.messenger.support_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.obsazo.taxi.rides.messenger.support_chat.R;

import androidx.viewbinding.ViewBinding;

public final class FeaturesSupportChatBotMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, so views added through this field go directly under the
   * root.
   */
  @NonNull
  public final LinearLayout menuContainer;

  private FeaturesSupportChatBotMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout menuContainer) {
    this.rootView = rootView;
    this.menuContainer = menuContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturesSupportChatBotMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeaturesSupportChatBotMenuBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is attached in the branch below, and a true flag there needs a non-null parent.
    View root = inflater.inflate(R.layout.features_support_chat_bot_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturesSupportChatBotMenuBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if the layout root is not a LinearLayout.
    LinearLayout menuContainer = (LinearLayout) rootView;

    return new FeaturesSupportChatBotMenuBinding((LinearLayout) rootView, menuContainer);
  }
}
