/*
 * Binds the media source bottom sheet layout, whose root must be a BottomSheetView, to its three
 * action text views and their container. The inflate methods inflate the layout and delegate to
 * bind. bind looks up the four children in order and stops at the first one missing. It then
 * throws a NullPointerException naming that id's resource.
 */
package com.obsazo.taxi.rides.messenger.chat_common.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;
import com.obsazo.taxi.rides.messenger.chat_common.ChatResources;

public final class FeaturesChatMediaSourceFragmentBinding implements ViewBinding {
  @NonNull
  private final BottomSheetView rootView;

  @NonNull
  public final TextView chatMediaSourceActionCamera;

  @NonNull
  public final TextView chatMediaSourceActionClose;

  @NonNull
  public final TextView chatMediaSourceActionGallery;

  @NonNull
  public final LinearLayout chatMediaSourceSelectRootContainer;

  private FeaturesChatMediaSourceFragmentBinding(@NonNull BottomSheetView rootView,
      @NonNull TextView chatMediaSourceActionCamera,
      @NonNull TextView chatMediaSourceActionClose,
      @NonNull TextView chatMediaSourceActionGallery,
      @NonNull LinearLayout chatMediaSourceSelectRootContainer) {
    this.rootView = rootView;
    this.chatMediaSourceActionCamera = chatMediaSourceActionCamera;
    this.chatMediaSourceActionClose = chatMediaSourceActionClose;
    this.chatMediaSourceActionGallery = chatMediaSourceActionGallery;
    this.chatMediaSourceSelectRootContainer = chatMediaSourceSelectRootContainer;
  }

  @Override
  @NonNull
  public BottomSheetView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturesChatMediaSourceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null. The root is added to it before bind
   * runs, so the root stays attached if binding fails.
   */
  @NonNull
  public static FeaturesChatMediaSourceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ChatResources.layout.features_chat_media_source_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturesChatMediaSourceFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ChatResources.id.chatMediaSourceActionCamera;
      TextView chatMediaSourceActionCamera = ViewBindings.findChildViewById(rootView, id);
      if (chatMediaSourceActionCamera == null) {
        break missingId;
      }

      id = ChatResources.id.chatMediaSourceActionClose;
      TextView chatMediaSourceActionClose = ViewBindings.findChildViewById(rootView, id);
      if (chatMediaSourceActionClose == null) {
        break missingId;
      }

      id = ChatResources.id.chatMediaSourceActionGallery;
      TextView chatMediaSourceActionGallery = ViewBindings.findChildViewById(rootView, id);
      if (chatMediaSourceActionGallery == null) {
        break missingId;
      }

      id = ChatResources.id.chatMediaSourceSelectRootContainer;
      LinearLayout chatMediaSourceSelectRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatMediaSourceSelectRootContainer == null) {
        break missingId;
      }

      // The BottomSheetView cast happens only after every child lookup succeeds, so a root of
      // another type throws ClassCastException rather than the missing-view error.
      return new FeaturesChatMediaSourceFragmentBinding((BottomSheetView) rootView,
          chatMediaSourceActionCamera, chatMediaSourceActionClose, chatMediaSourceActionGallery,
          chatMediaSourceSelectRootContainer);
    }
    // Turns the failing id into its resource name for the exception message; an id unknown to
    // these resources throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
