/*
 * Binds the camera screen layout to typed view references: five buttons, an image view, a camera
 * preview and three frame views under a ConstraintLayout root. Both inflate overloads inflate the
 * layout and then hand the root to bind. bind looks up each view by ID and, at the first one that
 * is absent, throws NullPointerException naming that ID's resource. A successful bind yields an
 * immutable holder whose public fields are never null.
 */
package ui.binding2;

import app.camera.screens.Layouts;
import app.camera.screens.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class CameraScreenBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialButton thirdButton;

  @NonNull
  public final MaterialButton fourthButton;

  @NonNull
  public final MaterialButton fifthButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final View thirdFrame;

  @NonNull
  public final View thirdFrameRight;

  @NonNull
  public final View thirdFrameTop;

  /**
   * Private, so bind is the only way to build a binding, and bind passes only views it has found.
   */
  private CameraScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton,
      @NonNull MaterialButton thirdButton, @NonNull MaterialButton fourthButton,
      @NonNull MaterialButton fifthButton, @NonNull ImageView imageView,
      @NonNull PreviewView previewView, @NonNull View thirdFrame, @NonNull View thirdFrameRight,
      @NonNull View thirdFrameTop) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.imageView = imageView;
    this.previewView = previewView;
    this.thirdFrame = thirdFrame;
    this.thirdFrameRight = thirdFrameRight;
    this.thirdFrameTop = thirdFrameTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent layout params apply and the root stays detached.
   */
  @NonNull
  public static CameraScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the layout root rather than the
    // parent; attaching is done by hand below.
    View root = inflater.inflate(Layouts.camera_screen, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view still throws even though the root is
    // already in the parent.
    return bind(root);
  }

  /**
   * rootView must be this layout's ConstraintLayout root. Another type fails the cast with
   * ClassCastException, but only after all lookups succeed.
   */
  @NonNull
  public static CameraScreenBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error thrown below.
    int id;
    // id is updated before each lookup, so after a break it still names the missing view. Lookups
    // run in a fixed order, so only the first absent view is reported; for example, missing both
    // second_button and image_view reports second_button.
    missingId: {
      id = ViewIds.first_button;
      // findChildViewById searches below rootView and returns null, rather than throwing, when
      // nothing matches.
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = ViewIds.second_button;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = ViewIds.third_button;
      MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = ViewIds.fourth_button;
      MaterialButton fourthButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      id = ViewIds.fifth_button;
      MaterialButton fifthButton = ViewBindings.findChildViewById(rootView, id);
      if (fifthButton == null) {
        break missingId;
      }

      id = ViewIds.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.preview_view;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = ViewIds.third_frame;
      View thirdFrame = ViewBindings.findChildViewById(rootView, id);
      if (thirdFrame == null) {
        break missingId;
      }

      id = ViewIds.third_frame_right;
      View thirdFrameRight = ViewBindings.findChildViewById(rootView, id);
      if (thirdFrameRight == null) {
        break missingId;
      }

      id = ViewIds.third_frame_top;
      View thirdFrameTop = ViewBindings.findChildViewById(rootView, id);
      if (thirdFrameTop == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views.
      return new CameraScreenBinding((ConstraintLayout) rootView, firstButton, secondButton,
          thirdButton, fourthButton, fifthButton, imageView, previewView, thirdFrame,
          thirdFrameRight, thirdFrameTop);
    }
    // Turns the numeric ID into its resource name for the message; an ID with no matching resource
    // would make getResourceName throw its own exception instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
