/*
 * View binding for the screen layout, whose FrameLayout root holds six required children: header,
 * shadow layout, content, footer, divider and container. inflate always inflates unattached,
 * optionally adds the root to the parent, then passes it to bind. bind resolves the children in a
 * fixed order and returns a binding only if every one is found. Otherwise it throws a
 * NullPointerException naming the first missing resource id. Because of the casts, the root must
 * be a FrameLayout, and the shadow and container ids must point to ShadowFrameLayout and
 * FrameLayout views.
 */
package app.ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.result.LayoutIds;
import app.result.ViewIds;

import com.obsazo.taxi.rides.core.ui.shadow.ShadowFrameLayout;

public final class ScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final View headerView;

  @NonNull
  public final ShadowFrameLayout shadowLayout;

  @NonNull
  public final View contentView;

  @NonNull
  public final View footerView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public static ScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply the layout params while still
    // returning the new root, which bind needs. A true flag requires a non-null parent for the
    // addView below.
    View root = inflater.inflate(LayoutIds.screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ScreenBinding(@NonNull FrameLayout rootLayout, @NonNull View headerView,
      @NonNull ShadowFrameLayout shadowLayout, @NonNull View contentView, @NonNull View footerView,
      @NonNull View dividerView, @NonNull FrameLayout containerLayout) {
    this.rootLayout = rootLayout;
    this.headerView = headerView;
    this.shadowLayout = shadowLayout;
    this.contentView = contentView;
    this.footerView = footerView;
    this.dividerView = dividerView;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ScreenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = ViewIds.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = ViewIds.shadowLayout;
      ShadowFrameLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = ViewIds.contentView;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = ViewIds.footerView;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = ViewIds.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.containerLayout;
      // findChildViewById is generic, so a view of another class under this id fails with a
      // ClassCastException at the assignment, not with the missing-view error.
      FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      return new ScreenBinding((FrameLayout) rootView, headerView, shadowLayout, contentView,
          footerView, dividerView, containerLayout);
    }
    // id holds whichever lookup failed. For example, if footerView is absent, the message names
    // the footer id, and the divider and container are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
