/*
 * Binds the features_chat_operator_message_item layout, a ConstraintLayout root holding an avatar,
 * a message container, the message text, its time and the operator name. bind fetches each child
 * by id in order and throws naming the first one absent. container is not looked up but is the
 * root itself, so rootView and container hold the same object.
 */
package com.obsazo.taxi.rides.messenger.support_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obsazo.taxi.rides.messenger.support_chat.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeaturesChatOperatorMessageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout messageContainer;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final TextView operatorName;

  private FeaturesChatOperatorMessageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull ConstraintLayout container,
      @NonNull ConstraintLayout messageContainer, @NonNull TextView messageText,
      @NonNull TextView messageTime, @NonNull TextView operatorName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.container = container;
    this.messageContainer = messageContainer;
    this.messageText = messageText;
    this.messageTime = messageTime;
    this.operatorName = operatorName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturesChatOperatorMessageItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeaturesChatOperatorMessageItemBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The view is attached in the branch below, not by the inflater, and a true flag there needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.features_chat_operator_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturesChatOperatorMessageItemBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // If avatar and operator_name are both missing, the exception names only avatar, because the
      // block is left at the first null.
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so id is left unchanged here; a root that is not a
      // ConstraintLayout throws ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.message_container;
      ConstraintLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.message_time;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.operator_name;
      TextView operatorName = ViewBindings.findChildViewById(rootView, id);
      if (operatorName == null) {
        break missingId;
      }

      return new FeaturesChatOperatorMessageItemBinding((ConstraintLayout) rootView, avatar,
          container, messageContainer, messageText, messageTime, operatorName);
    }
    // The int becomes a readable package:type/entry name; if message_time was the absent view, the
    // name ends in id/message_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
