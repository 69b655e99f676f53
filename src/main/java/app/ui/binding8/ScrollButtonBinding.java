/*
 * Inflates a layout rooted at a ScrollView and binds a required Button and LinearLayout beneath
 * it. bind checks the button first and the layout second, so when both are absent only the
 * button's id is reported.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollButtonBinding implements ViewBinding {
  @NonNull
  private final ScrollView root;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout contentLayout;

  private ScrollButtonBinding(@NonNull ScrollView root, @NonNull Button actionButton,
      @NonNull LinearLayout contentLayout) {
    this.root = root;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static ScrollButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params derived from parent;
    // the addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(2131558600, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollButtonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // On a failed lookup the break skips the constructor call, and id still names the missing
    // view: 2131362012 for the button or 2131363042 for the layout.
    missingId: {
      id = 2131362012;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131363042;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root is cast last, after both children have been found.
      return new ScrollButtonBinding((ScrollView) rootView, actionButton, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
