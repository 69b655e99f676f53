/*
 * Inflates a layout rooted at a LinearLayout and binds five required children: a container, two
 * text views, a SwitchCompat and a Toolbar. Callers reach these views through public final fields
 * that are filled once in bind and never looked up again. inflate only creates the view and
 * delegates to bind.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileFieldsBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final Toolbar toolbar;

  private ProfileFieldsBinding(@NonNull LinearLayout root, @NonNull LinearLayout container,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull SwitchCompat toggle,
      @NonNull Toolbar toolbar) {
    this.root = root;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.toggle = toggle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProfileFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params; the view is attached by the explicit
    // addView below so it is not added twice.
    View root = inflater.inflate(2131558698, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFieldsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // id is reassigned before each lookup, so when a break leaves the block it still holds the id
    // that failed; if titleText is absent, id is 2131362932 and no later child is checked.
    missingId: {
      id = 2131362931;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131362932;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362933;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362934;
      SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = 2131362935;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root itself is cast here, so a root that
      // is not a LinearLayout throws ClassCastException.
      return new ProfileFieldsBinding((LinearLayout) rootView, container, titleText, subtitleText, toggle, toolbar);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
