/*
 * Binds another layout whose root is a CellLayout and exposes only that root. inflate creates the
 * view, adds it to parent on request and hands it to bind, which checks for null and casts.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obsazo.taxi.rides.core.ui.cell.CellLayout;

public final class CellItemBinding implements ViewBinding {
  @NonNull
  private final CellLayout root;

  private CellItemBinding(@NonNull CellLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public CellLayout getRoot() {
    return root;
  }

  @NonNull
  public static CellItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from it,
    // without adding the view a second time when addView runs below.
    View root = inflater.inflate(2131558593, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is checked only at runtime, so a root of another type throws ClassCastException.
    return new CellItemBinding((CellLayout) rootView);
  }
}
