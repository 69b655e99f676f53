/*
 * Binds the VoIP calls activity container layout, whose root FrameLayout is also exposed as
 * voipCallsContainerLayout.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obsazo.taxi.rides.messenger.voip_calls.R;

import androidx.viewbinding.ViewBinding;

public final class VoipCallsActivityContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final FrameLayout voipCallsContainerLayout;

  private VoipCallsActivityContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout voipCallsContainerLayout) {
    this.rootView = rootView;
    this.voipCallsContainerLayout = voipCallsContainerLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoipCallsActivityContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoipCallsActivityContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the layout's own root and uses parent, when given,
    // only for layout parameters; attaching is done by hand below. attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.voip_calls_activity_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoipCallsActivityContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
    return new VoipCallsActivityContainerBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
