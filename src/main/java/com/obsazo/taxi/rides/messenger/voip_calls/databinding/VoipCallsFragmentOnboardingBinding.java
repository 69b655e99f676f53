/*
 * Binds the VoIP calls onboarding layout to typed fields: two buttons, a logo and two texts under
 * a ConstraintLayout root. bind checks each required child by id in a fixed order and throws an
 * exception naming the first one absent. Both inflate overloads go through bind, so a returned
 * binding has every field set.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obsazo.taxi.rides.messenger.voip_calls.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VoipCallsFragmentOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button voipCallsOnboardingButtonAccept;

  @NonNull
  public final Button voipCallsOnboardingButtonClose;

  @NonNull
  public final ImageView voipCallsOnboardingImageviewLogo;

  @NonNull
  public final TextView voipCallsOnboardingTextviewDescription;

  @NonNull
  public final TextView voipCallsOnboardingTextviewTitle;

  private VoipCallsFragmentOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button voipCallsOnboardingButtonAccept, @NonNull Button voipCallsOnboardingButtonClose,
      @NonNull ImageView voipCallsOnboardingImageviewLogo,
      @NonNull TextView voipCallsOnboardingTextviewDescription,
      @NonNull TextView voipCallsOnboardingTextviewTitle) {
    this.rootView = rootView;
    this.voipCallsOnboardingButtonAccept = voipCallsOnboardingButtonAccept;
    this.voipCallsOnboardingButtonClose = voipCallsOnboardingButtonClose;
    this.voipCallsOnboardingImageviewLogo = voipCallsOnboardingImageviewLogo;
    this.voipCallsOnboardingTextviewDescription = voipCallsOnboardingTextviewDescription;
    this.voipCallsOnboardingTextviewTitle = voipCallsOnboardingTextviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoipCallsFragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoipCallsFragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root, which bind requires.
    // parent, when given, only supplies layout parameters, and addView attaches the root
    // afterwards. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.voip_calls_fragment_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoipCallsFragmentOnboardingBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out of the block to the exception below.
    int id;
    missingId: {
      // Checks run in order: accept, close, logo, description, title. id is set before each
      // lookup, so a miss leaves it on the failing view. For example, a layout lacking only the
      // description text passes three checks and reports the description id.
      id = R.id.voip_calls_onboarding_button_accept;
      Button voipCallsOnboardingButtonAccept = ViewBindings.findChildViewById(rootView, id);
      if (voipCallsOnboardingButtonAccept == null) {
        break missingId;
      }

      id = R.id.voip_calls_onboarding_button_close;
      Button voipCallsOnboardingButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (voipCallsOnboardingButtonClose == null) {
        break missingId;
      }

      id = R.id.voip_calls_onboarding_imageview_logo;
      ImageView voipCallsOnboardingImageviewLogo = ViewBindings.findChildViewById(rootView, id);
      if (voipCallsOnboardingImageviewLogo == null) {
        break missingId;
      }

      id = R.id.voip_calls_onboarding_textview_description;
      TextView voipCallsOnboardingTextviewDescription = ViewBindings.findChildViewById(rootView, id);
      if (voipCallsOnboardingTextviewDescription == null) {
        break missingId;
      }

      id = R.id.voip_calls_onboarding_textview_title;
      TextView voipCallsOnboardingTextviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (voipCallsOnboardingTextviewTitle == null) {
        break missingId;
      }

      // The root is cast only after all five children are found. A root that is not a
      // ConstraintLayout throws ClassCastException here instead of the missing-view error.
      return new VoipCallsFragmentOnboardingBinding((ConstraintLayout) rootView,
          voipCallsOnboardingButtonAccept, voipCallsOnboardingButtonClose,
          voipCallsOnboardingImageviewLogo, voipCallsOnboardingTextviewDescription,
          voipCallsOnboardingTextviewTitle);
    }
    // Reached only through a break, so id names the view that failed; getResourceName turns it
    // into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
