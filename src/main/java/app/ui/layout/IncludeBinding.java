/*
 * Binding for a layout with no bound children. inflate adds the layout's content directly into the
 * given parent, and that parent then becomes the binding's root.
 */
package app.ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.result.LayoutIds;

public final class IncludeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private IncludeBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IncludeBinding(rootView);
  }

  @NonNull
  public static IncludeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, and bind receives parent, so getRoot returns
    // the parent rather than the inflated view.
    inflater.inflate(LayoutIds.include, parent);
    return bind(parent);
  }
}
