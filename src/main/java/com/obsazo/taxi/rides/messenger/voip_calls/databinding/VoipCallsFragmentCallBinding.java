/*
 * Binds the VoIP call screen layout to typed fields. bind looks up eight required child views by
 * id and fails fast, naming the first one that is absent, while the root NestedScrollView is
 * reused as callNestedscrollview. Both inflate overloads go through bind, so every binding
 * instance has all its fields non-null.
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
import androidx.core.widget.NestedScrollView;

import com.obsazo.taxi.rides.messenger.voip_calls.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VoipCallsFragmentCallBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button callButtonAcceptCall;

  @NonNull
  public final Button callButtonEndCall;

  @NonNull
  public final Button callButtonSpeaker;

  @NonNull
  public final ImageView callImageviewAvatar;

  @NonNull
  public final ImageView callImageviewLogo;

  /**
   * This is the root view itself, not a child, so it is not looked up by id.
   */
  @NonNull
  public final NestedScrollView callNestedscrollview;

  @NonNull
  public final TextView callTextviewAudioOutputTitle;

  @NonNull
  public final TextView callTextviewName;

  @NonNull
  public final TextView callTextviewStatus;

  private VoipCallsFragmentCallBinding(@NonNull NestedScrollView rootView,
      @NonNull Button callButtonAcceptCall, @NonNull Button callButtonEndCall,
      @NonNull Button callButtonSpeaker, @NonNull ImageView callImageviewAvatar,
      @NonNull ImageView callImageviewLogo, @NonNull NestedScrollView callNestedscrollview,
      @NonNull TextView callTextviewAudioOutputTitle, @NonNull TextView callTextviewName,
      @NonNull TextView callTextviewStatus) {
    this.rootView = rootView;
    this.callButtonAcceptCall = callButtonAcceptCall;
    this.callButtonEndCall = callButtonEndCall;
    this.callButtonSpeaker = callButtonSpeaker;
    this.callImageviewAvatar = callImageviewAvatar;
    this.callImageviewLogo = callImageviewLogo;
    this.callNestedscrollview = callNestedscrollview;
    this.callTextviewAudioOutputTitle = callTextviewAudioOutputTitle;
    this.callTextviewName = callTextviewName;
    this.callTextviewStatus = callTextviewStatus;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static VoipCallsFragmentCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root gets no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoipCallsFragmentCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root rather than parent, which bind needs. parent still
    // supplies layout parameters, and addView attaches the root when asked. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.voip_calls_fragment_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoipCallsFragmentCallBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out of the block to the exception below.
    int id;
    missingId: {
      // id is set before each lookup, so on a miss it still holds the id just tried. Checks run in
      // field order and the first missing view wins. For example, if only the end call button is
      // absent, the accept button check passes and the message names the end call id.
      id = R.id.call_button_accept_call;
      Button callButtonAcceptCall = ViewBindings.findChildViewById(rootView, id);
      if (callButtonAcceptCall == null) {
        break missingId;
      }

      id = R.id.call_button_end_call;
      Button callButtonEndCall = ViewBindings.findChildViewById(rootView, id);
      if (callButtonEndCall == null) {
        break missingId;
      }

      id = R.id.call_button_speaker;
      Button callButtonSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (callButtonSpeaker == null) {
        break missingId;
      }

      id = R.id.call_imageview_avatar;
      ImageView callImageviewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (callImageviewAvatar == null) {
        break missingId;
      }

      id = R.id.call_imageview_logo;
      ImageView callImageviewLogo = ViewBindings.findChildViewById(rootView, id);
      if (callImageviewLogo == null) {
        break missingId;
      }

      // The root is cast rather than searched, so id is not updated here. A root that is not a
      // NestedScrollView throws ClassCastException, but only after the five lookups above succeed.
      NestedScrollView callNestedscrollview = (NestedScrollView) rootView;

      id = R.id.call_textview_audio_output_title;
      TextView callTextviewAudioOutputTitle = ViewBindings.findChildViewById(rootView, id);
      if (callTextviewAudioOutputTitle == null) {
        break missingId;
      }

      id = R.id.call_textview_name;
      TextView callTextviewName = ViewBindings.findChildViewById(rootView, id);
      if (callTextviewName == null) {
        break missingId;
      }

      id = R.id.call_textview_status;
      TextView callTextviewStatus = ViewBindings.findChildViewById(rootView, id);
      if (callTextviewStatus == null) {
        break missingId;
      }

      return new VoipCallsFragmentCallBinding((NestedScrollView) rootView, callButtonAcceptCall,
          callButtonEndCall, callButtonSpeaker, callImageviewAvatar, callImageviewLogo,
          callNestedscrollview, callTextviewAudioOutputTitle, callTextviewName, callTextviewStatus);
    }
    // Reached only through a break. getResourceName turns the failed id into its full
    // package:type/entry name, so the exception message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
