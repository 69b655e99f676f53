/*
 * Inflates a bottom-sheet layout that holds a cell, a content container, a search field and a
 * list, and keeps typed references to each. Both inflate overloads pass the new root to bind,
 * which checks four children in a fixed order and builds the holder only when all of them are
 * present. The root view serves as both the private root and the public bottomSheet, so those two
 * fields always point to the same view.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;
import com.obsazo.taxi.rides.core.ui.cell.CellLayout;

public final class BottomSheetRecyclerBinding2 implements ViewBinding {
  @NonNull
  private final BottomSheetView rootView;

  @NonNull
  public final BottomSheetView bottomSheet;

  @NonNull
  public final CellLayout cellLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final EditText searchField;

  @NonNull
  public final RecyclerView recyclerView;

  private BottomSheetRecyclerBinding2(@NonNull BottomSheetView rootView,
      @NonNull BottomSheetView bottomSheet, @NonNull CellLayout cellLayout,
      @NonNull LinearLayout contentLayout, @NonNull EditText searchField,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.cellLayout = cellLayout;
    this.contentLayout = contentLayout;
    this.searchField = searchField;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public BottomSheetView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetRecyclerBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetRecyclerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a non-null parent only shapes the root's layout
    // params. The optional addView does the attaching and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(2131558641, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetRecyclerBinding2 bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id.
    int id;
    missingId: {
      // The root is cast directly because ViewBindings.findChildViewById searches the root's
      // descendants, not the root itself. A root of another type throws ClassCastException.
      BottomSheetView bottomSheet = (BottomSheetView) rootView;

      // If cellLayout and contentLayout are both absent, only the cellLayout id is reported,
      // because the label break leaves at the first miss.
      id = 2131362183;
      CellLayout cellLayout = ViewBindings.findChildViewById(rootView, id);
      if (cellLayout == null) {
        break missingId;
      }

      id = 2131362344;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362836;
      EditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = 2131363700;
      // The found view is assigned to the declared type without a check, so a view of another
      // class under this id throws ClassCastException rather than reaching the message below.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new BottomSheetRecyclerBinding2((BottomSheetView) rootView, bottomSheet, cellLayout,
          contentLayout, searchField, recyclerView);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
