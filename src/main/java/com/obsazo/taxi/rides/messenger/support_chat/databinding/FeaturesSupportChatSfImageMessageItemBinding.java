/*
 * Binds the features_support_chat_sf_image_message_item layout, a ConstraintLayout root holding
 * the image, a status icon, a delivery error icon, a loader, the time text and a status barrier.
 * bind looks up six children by id in order and throws naming the first one absent. itemContainer
 * is taken from the root itself, so itemContainer and rootView hold the same object.
 */
package com.obsazo.taxi.rides.messenger.support_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obsazo.taxi.rides.core.ui.loader.LoaderView;
import com.obsazo.taxi.rides.messenger.support_chat.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeaturesSupportChatSfImageMessageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A constraint helper rather than a visible view, but it is bound like the others, so a layout
   * without it fails bind.
   */
  @NonNull
  public final Barrier barrierStatus;

  @NonNull
  public final ImageView imageviewDeliveryError;

  @NonNull
  public final ImageView imageviewImage;

  @NonNull
  public final ImageView imageviewStatus;

  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final LoaderView loaderView;

  @NonNull
  public final TextView messageTime;

  private FeaturesSupportChatSfImageMessageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierStatus, @NonNull ImageView imageviewDeliveryError,
      @NonNull ImageView imageviewImage, @NonNull ImageView imageviewStatus,
      @NonNull ConstraintLayout itemContainer, @NonNull LoaderView loaderView,
      @NonNull TextView messageTime) {
    this.rootView = rootView;
    this.barrierStatus = barrierStatus;
    this.imageviewDeliveryError = imageviewDeliveryError;
    this.imageviewImage = imageviewImage;
    this.imageviewStatus = imageviewStatus;
    this.itemContainer = itemContainer;
    this.loaderView = loaderView;
    this.messageTime = messageTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturesSupportChatSfImageMessageItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeaturesSupportChatSfImageMessageItemBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the branch below attaches the view,
    // and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.features_support_chat_sf_image_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturesSupportChatSfImageMessageItemBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // barrier_status is checked first, so a layout missing both it and message_time reports only
      // barrier_status.
      id = R.id.barrier_status;
      Barrier barrierStatus = ViewBindings.findChildViewById(rootView, id);
      if (barrierStatus == null) {
        break missingId;
      }

      id = R.id.imageview_delivery_error;
      ImageView imageviewDeliveryError = ViewBindings.findChildViewById(rootView, id);
      if (imageviewDeliveryError == null) {
        break missingId;
      }

      id = R.id.imageview_image;
      ImageView imageviewImage = ViewBindings.findChildViewById(rootView, id);
      if (imageviewImage == null) {
        break missingId;
      }

      id = R.id.imageview_status;
      ImageView imageviewStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageviewStatus == null) {
        break missingId;
      }

      // No lookup happens here, so id stays at R.id.imageview_status; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout itemContainer = (ConstraintLayout) rootView;

      // Lookups resume after the root cast, so a missing loader_view is found only once the four
      // earlier views and the root type have passed.
      id = R.id.loader_view;
      LoaderView loaderView = ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      id = R.id.message_time;
      // The generic lookup result is cast to TextView on assignment, so a view of another type
      // under this id throws ClassCastException.
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      return new FeaturesSupportChatSfImageMessageItemBinding((ConstraintLayout) rootView,
          barrierStatus, imageviewDeliveryError, imageviewImage, imageviewStatus, itemContainer,
          loaderView, messageTime);
    }
    // For a missing loader_view, id still holds R.id.loader_view, and the text names it as
    // package:id/loader_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
