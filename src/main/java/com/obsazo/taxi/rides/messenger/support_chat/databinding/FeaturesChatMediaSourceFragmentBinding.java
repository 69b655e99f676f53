/*
 * Binds the features_chat_media_source_fragment layout, a BottomSheetView root with camera,
 * gallery and close actions plus a LinearLayout container, so callers reach them through typed
 * fields. inflate builds the tree and hands it to bind. bind looks up each child by id and throws
 * with the resource name of the first one absent; when all are found, it casts the root and stores
 * all four views.
 */
package com.obsazo.taxi.rides.messenger.support_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;
import com.obsazo.taxi.rides.messenger.support_chat.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeaturesChatMediaSourceFragmentBinding implements ViewBinding {
  /**
   * Private, and returned through getRoot typed as a BottomSheetView rather than a plain View.
   */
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
  public static FeaturesChatMediaSourceFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeaturesChatMediaSourceFragmentBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the branch below rather than the inflater, so a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.features_chat_media_source_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturesChatMediaSourceFragmentBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Lookups run in field order, so if several views are missing, only the first one (the
      // camera action, if it is absent) is reported.
      id = R.id.chatMediaSourceActionCamera;
      TextView chatMediaSourceActionCamera = ViewBindings.findChildViewById(rootView, id);
      if (chatMediaSourceActionCamera == null) {
        break missingId;
      }

      id = R.id.chatMediaSourceActionClose;
      TextView chatMediaSourceActionClose = ViewBindings.findChildViewById(rootView, id);
      if (chatMediaSourceActionClose == null) {
        break missingId;
      }

      id = R.id.chatMediaSourceActionGallery;
      TextView chatMediaSourceActionGallery = ViewBindings.findChildViewById(rootView, id);
      if (chatMediaSourceActionGallery == null) {
        break missingId;
      }

      id = R.id.chatMediaSourceSelectRootContainer;
      LinearLayout chatMediaSourceSelectRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatMediaSourceSelectRootContainer == null) {
        break missingId;
      }

      // All four lookups passed by this point, but the root cast still throws ClassCastException
      // if the layout root is not a BottomSheetView.
      return new FeaturesChatMediaSourceFragmentBinding((BottomSheetView) rootView,
          chatMediaSourceActionCamera, chatMediaSourceActionClose, chatMediaSourceActionGallery,
          chatMediaSourceSelectRootContainer);
    }
    // getResourceName turns the stored int into a package:type/entry string; if the close action
    // was the first one absent, the name ends in id/chatMediaSourceActionClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
