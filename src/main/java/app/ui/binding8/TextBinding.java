/*
 * Wraps a layout whose root is itself a TextView, with no children to bind. inflate optionally
 * attaches the root to parent, and bind checks for null before casting.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class TextBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  private TextBinding(@NonNull TextView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static TextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A null parent is allowed here, but then attachToParent must be false, because the next step
    // calls addView on parent.
    View root = inflater.inflate(2131558591, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another view class throws ClassCastException.
    return new TextBinding((TextView) rootView);
  }
}
