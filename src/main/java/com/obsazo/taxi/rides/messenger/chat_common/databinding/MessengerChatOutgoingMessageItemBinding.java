/*
 * Binds one outgoing message row: a message container with its text and time views, and a frame
 * holding four status image views. bind looks up eight children under the root and treats the root
 * itself as the item container. The first missing child aborts bind with a NullPointerException
 * naming its resource. The inflate methods inflate the row layout and hand the result to bind.
 */
package com.obsazo.taxi.rides.messenger.chat_common.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obsazo.taxi.rides.messenger.chat_common.ChatResources;

public final class MessengerChatOutgoingMessageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameMessageStatuses;

  @NonNull
  public final ImageView imageviewDeliveryError;

  @NonNull
  public final ImageView imageviewStatusDelivered;

  @NonNull
  public final ImageView imageviewStatusPending;

  @NonNull
  public final ImageView imageviewStatusRead;

  /**
   * The same object as rootView and getRoot(), not a separate child.
   */
  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final ConstraintLayout messageContainer;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView messageTime;

  /**
   * Receives the root twice, as rootView and as itemContainer, both supplied by bind.
   */
  private MessengerChatOutgoingMessageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameMessageStatuses, @NonNull ImageView imageviewDeliveryError,
      @NonNull ImageView imageviewStatusDelivered, @NonNull ImageView imageviewStatusPending,
      @NonNull ImageView imageviewStatusRead, @NonNull ConstraintLayout itemContainer,
      @NonNull ConstraintLayout messageContainer, @NonNull TextView messageText,
      @NonNull TextView messageTime) {
    this.rootView = rootView;
    this.frameMessageStatuses = frameMessageStatuses;
    this.imageviewDeliveryError = imageviewDeliveryError;
    this.imageviewStatusDelivered = imageviewStatusDelivered;
    this.imageviewStatusPending = imageviewStatusPending;
    this.imageviewStatusRead = imageviewStatusRead;
    this.itemContainer = itemContainer;
    this.messageContainer = messageContainer;
    this.messageText = messageText;
    this.messageTime = messageTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessengerChatOutgoingMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent throws NullPointerException at addView. The
   * view is attached before bind, so it remains attached if bind later throws.
   */
  @NonNull
  public static MessengerChatOutgoingMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ChatResources.layout.messenger_chat_outgoing_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessengerChatOutgoingMessageItemBinding bind(@NonNull View rootView) {
    // Lookups run in a fixed order: the statuses frame and its four image views, then the message
    // container, text and time. The first null breaks out with id still holding that lookup's id.
    int id;
    missingId: {
      id = ChatResources.id.frame_message_statuses;
      FrameLayout frameMessageStatuses = ViewBindings.findChildViewById(rootView, id);
      if (frameMessageStatuses == null) {
        break missingId;
      }

      id = ChatResources.id.imageview_delivery_error;
      ImageView imageviewDeliveryError = ViewBindings.findChildViewById(rootView, id);
      if (imageviewDeliveryError == null) {
        break missingId;
      }

      id = ChatResources.id.imageview_status_delivered;
      ImageView imageviewStatusDelivered = ViewBindings.findChildViewById(rootView, id);
      if (imageviewStatusDelivered == null) {
        break missingId;
      }

      id = ChatResources.id.imageview_status_pending;
      ImageView imageviewStatusPending = ViewBindings.findChildViewById(rootView, id);
      if (imageviewStatusPending == null) {
        break missingId;
      }

      id = ChatResources.id.imageview_status_read;
      ImageView imageviewStatusRead = ViewBindings.findChildViewById(rootView, id);
      if (imageviewStatusRead == null) {
        break missingId;
      }

      // No lookup here: the root is cast directly, and the item_container id constant is not
      // consulted. A root that is not a ConstraintLayout therefore throws ClassCastException at
      // this point, before the message lookups run.
      ConstraintLayout itemContainer = (ConstraintLayout) rootView;

      // id is reassigned just before this lookup, so if it fails the error names message_container
      // rather than the earlier status image id.
      id = ChatResources.id.message_container;
      ConstraintLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = ChatResources.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = ChatResources.id.message_time;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; rootView is passed again and has already
      // passed the ConstraintLayout cast above.
      return new MessengerChatOutgoingMessageItemBinding((ConstraintLayout) rootView,
          frameMessageStatuses, imageviewDeliveryError, imageviewStatusDelivered,
          imageviewStatusPending, imageviewStatusRead, itemContainer, messageContainer, messageText,
          messageTime);
    }
    // getResourceName turns the failing id into its full resource name; an id unknown to these
    // resources throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
