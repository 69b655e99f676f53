/*
 * Binds the host-list item layout, whose root view is itself a TextView, so the root and the one
 * exposed text view are the same object. inflate builds the view from the layout id and hands it
 * to bind, which casts the root and wraps it.
 */
package com.obsazo.taxi.rides.messenger.common.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obsazo.taxi.rides.messenger.common.MessengerResources;

public final class MessengerApiHostItemBinding implements ViewBinding {
  @NonNull
  public final TextView messengerApiHostItemTextview;

  @NonNull
  private final TextView rootView;

  private MessengerApiHostItemBinding(@NonNull final TextView rootView,
      @NonNull final TextView messengerApiHostItemTextview) {
    this.rootView = rootView;
    this.messengerApiHostItemTextview = messengerApiHostItemTextview;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MessengerApiHostItemBinding inflate(@NonNull final LayoutInflater inflater) {
    // Passing no parent means no parent layout params are applied to the inflated view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessengerApiHostItemBinding inflate(@NonNull final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is always false, so the view comes back unattached and is added by hand below;
    // when attachToParent is true, parent must be non-null or addView fails with
    // NullPointerException.
    final View view = inflater.inflate(MessengerResources.layout.messenger_api_host_item, parent, false);
    if(attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static MessengerApiHostItemBinding bind(@NonNull final View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null root is rejected here
    // explicitly.
    if(rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the layout root is not a TextView.
    final TextView messengerApiHostItemTextview = (TextView)rootView;
    return new MessengerApiHostItemBinding((TextView)rootView, messengerApiHostItemTextview);
  }
}
