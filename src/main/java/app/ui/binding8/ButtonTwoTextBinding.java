/*
 * Inflates a LinearLayout holding a button and two text views and keeps typed references to all
 * three. The inflate overloads produce the root and pass it to bind, which checks the children in
 * order and throws on the first one missing. The root must be a LinearLayout, or the cast in bind
 * throws ClassCastException.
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

public final class ButtonTwoTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  private ButtonTwoTextBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull TextView titleView, @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.button = button;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonTwoTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonTwoTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation. Attaching is done by the addView
    // below, which fails with a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(2131558481, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonTwoTextBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id.
    int id;
    missingId: {
      // Because id is assigned before each lookup, a break leaves it holding the missing view's
      // id, and the message after the block uses it.
      id = 2131362044;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131363905;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131363913;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The holder is built only after all three lookups succeed, so every public field is
      // non-null once construction returns.
      return new ButtonTwoTextBinding((LinearLayout) rootView, button, titleView, subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
