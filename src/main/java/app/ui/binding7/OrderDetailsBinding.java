/*
 * View binding for the order details layout: it holds the ScrollView root and seven required
 * children, among them a tab RadioGroup and a ViewPager2, all found once at bind time. Both
 * inflate overloads end in bind. bind builds the binding only when every child is present and
 * otherwise throws with the name of the first absent one.
 */
package app.ui.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import onboarding.Ids;
import onboarding.Layouts;

public final class OrderDetailsBinding implements ViewBinding {

  @NonNull
  private final ScrollView root;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final RadioGroup tabGroup;

  private OrderDetailsBinding(@NonNull ScrollView root, @NonNull ImageView iconView,
      @NonNull ImageView logoView, @NonNull Button actionButton, @NonNull ImageView avatarView,
      @NonNull LinearLayout contentLayout, @NonNull RadioGroup tabGroup,
      @NonNull ViewPager2 pager) {
    this.root = root;
    this.actionButton = actionButton;
    this.avatarView = avatarView;
    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.logoView = logoView;
    this.pager = pager;
    this.tabGroup = tabGroup;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static OrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root view, not the parent, comes back for bind; attachToParent
    // with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(Layouts.orderDetails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailsBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so the failure path knows which view was missing.
    int id;
    // A break from any lookup skips the constructor and falls through to the exception below; only
    // the first missing view in this order is reported.
    missingId: {
      id = Ids.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = Ids.logoView;
      ImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = Ids.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = Ids.avatarView;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = Ids.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = Ids.tabGroup;
      RadioGroup tabGroup = ViewBindings.findChildViewById(rootView, id);
      if (tabGroup == null) {
        break missingId;
      }

      id = Ids.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ScrollView.
      return new OrderDetailsBinding((ScrollView) rootView, iconView, logoView, actionButton,
          avatarView, contentLayout, tabGroup, pager);
    }
    // The numeric ID is turned into its resource name for the message; an ID with no name throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
