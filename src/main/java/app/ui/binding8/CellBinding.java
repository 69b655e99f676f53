/*
 * Wraps one inflated layout whose root view is a CellLayout and which exposes no child views. Both
 * inflate overloads end in bind, which rejects a null view and then casts it to CellLayout.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obsazo.taxi.rides.core.ui.cell.CellLayout;

public final class CellBinding implements ViewBinding {
  @NonNull
  private final CellLayout root;

  private CellBinding(@NonNull CellLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public CellLayout getRoot() {
    return root;
  }

  @NonNull
  public static CellBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout params from a
    // container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131558592, parent, false);
    if (attachToParent) {
      // A non-null parent is required here: with attachToParent true and parent null, this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails this cast with ClassCastException.
    return new CellBinding((CellLayout) rootView);
  }
}
