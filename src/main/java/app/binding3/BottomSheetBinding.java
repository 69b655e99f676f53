/*
 * Binds the bottom sheet layout to typed view references. inflate builds the view tree and hands
 * it to bind. bind casts the root, looks up two CellLayout and two RadioButton children by id, and
 * throws as soon as one is absent. The root serves as both the private sheet and the public
 * sheetRoot, so getRoot and sheetRoot give callers the same BottomSheetView.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.driver.notification2.ids;
import app.driver.notification2.layouts;

import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;
import com.obsazo.taxi.rides.core.ui.cell.CellLayout;

public final class BottomSheetBinding implements ViewBinding {
  @NonNull
  private final BottomSheetView sheet;

  @NonNull
  public final CellLayout cellOne;

  @NonNull
  public final CellLayout cellTwo;

  @NonNull
  public final RadioButton radioOne;

  @NonNull
  public final RadioButton radioTwo;

  /**
   * Same object as the one getRoot returns: bind passes the root view once as a cast argument and
   * once through the local sheet.
   */
  @NonNull
  public final BottomSheetView sheetRoot;

  private BottomSheetBinding(@NonNull BottomSheetView sheet, @NonNull BottomSheetView sheetRoot,
      @NonNull CellLayout cellOne, @NonNull CellLayout cellTwo, @NonNull RadioButton radioOne,
      @NonNull RadioButton radioTwo) {
    this.sheet = sheet;
    this.sheetRoot = sheetRoot;
    this.cellOne = cellOne;
    this.cellTwo = cellTwo;
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
  }

  @Override
  @NonNull
  public BottomSheetView getRoot() {
    return sheet;
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets a non-null parent supply layout parameters while leaving
    // attachment to addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(layouts.bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The root is cast before any child lookup, so a root of another type fails with
      // ClassCastException rather than the missing-id error.
      BottomSheetView sheet = (BottomSheetView) rootView;

      // Lookups run in a fixed order and id is set before each one, so the error names the first
      // absent view: with cell_two and radio_one both gone, cell_two is reported.
      id = ids.cell_one;
      CellLayout cellOne = ViewBindings.findChildViewById(rootView, id);
      if (cellOne == null) {
        break missingId;
      }

      id = ids.cell_two;
      CellLayout cellTwo = ViewBindings.findChildViewById(rootView, id);
      if (cellTwo == null) {
        break missingId;
      }

      id = ids.radio_one;
      RadioButton radioOne = ViewBindings.findChildViewById(rootView, id);
      if (radioOne == null) {
        break missingId;
      }

      id = ids.radio_two;
      RadioButton radioTwo = ViewBindings.findChildViewById(rootView, id);
      if (radioTwo == null) {
        break missingId;
      }

      return new BottomSheetBinding((BottomSheetView) rootView, sheet, cellOne, cellTwo, radioOne,
          radioTwo);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and throws
    // its own exception if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
