/*
 * View binding for the cell_item layout, whose root is a CellLayout with no child views bound.
 * inflate creates the view detached, adds it to the parent if asked, and bind wraps it.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obsazo.taxi.rides.core.ui.cell.CellLayout;

import app.ui.resources.R;
import androidx.viewbinding.ViewBinding;

public final class CellItemBinding implements ViewBinding {
  @NonNull
  private final CellLayout root;

  @NonNull
  public static CellItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root that bind casts, not the parent.
    View root = inflater.inflate(R.layout.cell_item, parent, false);
    if(attachToParent) {
      // If parent is null while attachToParent is true, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  private CellItemBinding(@NonNull CellLayout root) {
    this.root = root;
  }

  @NonNull
  public static CellItemBinding bind(@NonNull View rootView) {
    // The explicit check still guards against null, because Java callers are not stopped by the
    // annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CellLayout fails here with ClassCastException.
    return new CellItemBinding((CellLayout) rootView
    );
  }

  @NonNull
  @Override
  public CellLayout getRoot() {
    return root;
  }
}
