/*
 * View binding for the loading layout: it inflates or wraps a view tree whose root is a ScrollView
 * and looks up seven required child views once, exposing them as final fields. Both inflate
 * overloads hand the view to bind. bind either returns a complete binding or throws with the name
 * of the first missing view, so a binding, once built, never holds a null view.
 */
package app.ui.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obsazo.taxi.rides.core.ui.loader.LoaderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import onboarding.Ids;
import onboarding.Layouts;

public final class LoadingBinding implements ViewBinding {

  @NonNull
  private final ScrollView root;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final LoaderView loader;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  private LoadingBinding(@NonNull ScrollView root, @NonNull ConstraintLayout headerLayout,
      @NonNull ImageView statusIcon, @NonNull LoaderView loader, @NonNull TextView titleView,
      @NonNull ImageView closeIcon, @NonNull TextView subtitleView,
      @NonNull LinearLayout footerLayout) {
    this.root = root;
    this.closeIcon = closeIcon;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.loader = loader;
    this.statusIcon = statusIcon;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view is left unattached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself, which bind can cast;
    // when attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(Layouts.loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a break leaves the block it still holds the ID of the view
    // that was not found.
    int id;
    // Lookups run in a fixed order and stop at the first missing view; later views are not checked
    // or reported.
    missingId: {
      id = Ids.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = Ids.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = Ids.loader;
      LoaderView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = Ids.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = Ids.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = Ids.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = Ids.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ScrollView.
      return new LoadingBinding((ScrollView) rootView, headerLayout, statusIcon, loader, titleView,
          closeIcon, subtitleView, footerLayout);
    }
    // getResourceName turns the numeric ID into its resource name for the message; it throws
    // Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
