/*
 * Binds a LinearLayout holding three rows, wrapping each row view in its own ItemRowBinding so
 * callers reach row children through rowOne, rowTwo and rowThree. A missing row id is reported
 * here. A missing child inside a row is reported by ItemRowBinding.bind, so the error names
 * whichever view was absent at either level.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.driver.notification2.ids;
import app.driver.notification2.layouts;

public final class RowGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ItemRowBinding rowOne;

  @NonNull
  public final ItemRowBinding rowThree;

  @NonNull
  public final ItemRowBinding rowTwo;

  private RowGroupBinding(@NonNull LinearLayout root, @NonNull ItemRowBinding rowOne,
      @NonNull ItemRowBinding rowTwo, @NonNull ItemRowBinding rowThree) {
    this.root = root;
    this.rowOne = rowOne;
    this.rowThree = rowThree;
    this.rowTwo = rowTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RowGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(layouts.row_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowGroupBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = ids.row_one;
      // The view found here is a row's root; ItemRowBinding.bind searches for that row's icons and
      // texts beneath it.
      View rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }
      // Each row is bound before the next is looked up, so a row one lacking its subtitle throws
      // from ItemRowBinding even when row two is also missing.
      ItemRowBinding rowOneBinding = ItemRowBinding.bind(rowOne);

      id = ids.row_two;
      View rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }
      ItemRowBinding rowTwoBinding = ItemRowBinding.bind(rowTwo);

      id = ids.row_three;
      View rowThree = ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }
      ItemRowBinding rowThreeBinding = ItemRowBinding.bind(rowThree);

      // The root is cast only after all three rows are bound.
      return new RowGroupBinding((LinearLayout) rootView, rowOneBinding, rowTwoBinding,
          rowThreeBinding);
    }
    // Reached only for a missing row id; exceptions raised inside ItemRowBinding.bind pass
    // straight through without coming here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
