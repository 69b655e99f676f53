/*
 * Inflates a LinearLayout row with a button and a text label and keeps typed references to both.
 * Either inflate overload hands the root to bind, which checks that both children exist before it
 * builds the holder.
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

public final class ButtonTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView label;

  private ButtonTextBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.button = button;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. A non-null parent only gives it layout
    // params, and addView below attaches it, so that step needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(2131558480, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonTextBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id.
    int id;
    missingId: {
      // The button is checked first, so when both children are missing the message names the
      // button's id. After a break, id holds the id that failed.
      id = 2131362044;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131363913;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ButtonTextBinding((LinearLayout) rootView, button, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
