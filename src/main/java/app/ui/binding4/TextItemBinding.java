/*
 * View binding for the text_item layout, whose root is a single TextView with no children bound.
 * inflate creates the view detached, adds it to the parent on request, and hands it to bind.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.resources.R;
import androidx.viewbinding.ViewBinding;

public final class TextItemBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public static TextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the TextView root, not the parent passed in.
    View root = inflater.inflate(R.layout.text_item, parent, false);
    if(attachToParent) {
      // parent must be non-null whenever attachToParent is true, or a NullPointerException
      // follows.
      parent.addView(root);
    }
    return bind(root);
  }

  private TextItemBinding(@NonNull TextView root) {
    this.root = root;
  }

  @NonNull
  public static TextItemBinding bind(@NonNull View rootView) {
    // Guards explicitly against null, since Java callers can ignore the annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    return new TextItemBinding((TextView) rootView
    );
  }

  @NonNull
  @Override
  public TextView getRoot() {
    return root;
  }
}
