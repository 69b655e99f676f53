/*
 * View binding for the bottom_sheet layout. It inflates the layout, finds five required children
 * by id and keeps typed references to them next to the BottomSheetView root. bind checks the ids
 * in a fixed order and stops at the first missing one, which it reports as a NullPointerException
 * naming that resource. Both inflate paths inflate the layout detached, add the view to the parent
 * themselves when asked, and end in bind.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;
import com.obsazo.taxi.rides.core.ui.button.FloatingButton;
import com.obsazo.taxi.rides.core.ui.cell.CellLayout;

import app.ui.resources.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetBinding implements ViewBinding {
  @NonNull
  private final BottomSheetView root;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FloatingButton actionButton;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CellLayout headerCell;

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout root itself rather than the
    // parent, and that root is what bind casts.
    View root = inflater.inflate(R.layout.bottom_sheet, parent, false);
    if(attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  private BottomSheetBinding(@NonNull BottomSheetView root, @NonNull LinearLayout contentLayout,
      @NonNull FloatingButton actionButton, @NonNull EditText inputField,
      @NonNull RecyclerView recyclerView, @NonNull CellLayout headerCell) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.actionButton = actionButton;
    this.inputField = inputField;
    this.recyclerView = recyclerView;
    this.headerCell = headerCell;
  }

  @NonNull
  public static BottomSheetBinding bind(@NonNull View rootView) {
    // The id of the first missing view is reported in the exception below.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the id just tried, which
    // skips the constructor call.
    missingId: {
      id = R.id.content_layout;
      // findChildViewById searches the views below the root, not the root itself, and returns null
      // when the id is absent.
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.action_button;
      FloatingButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.input_field;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.header_cell;
      CellLayout headerCell = ViewBindings.findChildViewById(rootView, id);
      if (headerCell == null) {
        break missingId;
      }

      // The cast assumes the layout root is a BottomSheetView; any other root type throws
      // ClassCastException.
      return new BottomSheetBinding((BottomSheetView) rootView, contentLayout, actionButton,
          inputField, recyclerView, headerCell);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public BottomSheetView getRoot() {
    return root;
  }
}
