/*
 * Inflates a LinearLayout sheet with a button, a content container, a skeleton layout and two text
 * views, and keeps typed references to them. It can be inflated on its own or, as MapPinBinding
 * does, bound over an existing sheet view through bind. bind checks the five children in order and
 * throws on the first one missing.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.ui.skeleton.SkeletonLayout;

public final class SkeletonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  /**
   * This is a LinearLayout found by id inside the root, not the root itself; the root is kept
   * separately and returned by getRoot.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final SkeletonLayout skeletonView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  private SkeletonBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull LinearLayout container, @NonNull SkeletonLayout skeletonView,
      @NonNull TextView titleView, @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.skeletonView = skeletonView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only sets layout params, because inflation never attaches. addView
    // below attaches the root and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131558639, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id.
    int id;
    missingId: {
      // Lookups search below rootView only. When this method is called from MapPinBinding, that
      // search stays inside the sheet view.
      id = 2131362056;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362344;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131363783;
      SkeletonLayout skeletonView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonView == null) {
        break missingId;
      }

      id = 2131363958;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131363971;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after all lookups, so a root of another type passes every
      // check and then throws ClassCastException here.
      return new SkeletonBinding((LinearLayout) rootView, button, container, skeletonView,
          titleView, subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
