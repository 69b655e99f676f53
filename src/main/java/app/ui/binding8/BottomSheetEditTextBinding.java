/*
 * Inflates a bottom-sheet layout and keeps typed references to its button, text input field and
 * input layout, so callers skip repeated view lookups. Both inflate overloads end in bind, which
 * finds each required child by resource id and either builds the holder or throws on the first
 * child it cannot find. The root is cast rather than looked up, so bottomSheet and getRoot return
 * the same BottomSheetView.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;
import com.obsazo.taxi.rides.core.ui.edit_text.EditTextLayout;

public final class BottomSheetEditTextBinding implements ViewBinding {
  /**
   * Same object as bottomSheet; it stays private and is reached through getRoot as the ViewBinding
   * contract requires.
   */
  @NonNull
  private final BottomSheetView rootView;

  @NonNull
  public final BottomSheetView bottomSheet;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final EditTextLayout inputLayout;

  private BottomSheetEditTextBinding(@NonNull BottomSheetView rootView,
      @NonNull BottomSheetView bottomSheet, @NonNull Button button, @NonNull EditText inputField,
      @NonNull EditTextLayout inputLayout) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.button = button;
    this.inputField = inputField;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public BottomSheetView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only supplies layout params for the root.
    // Attaching happens in addView below, so passing true with a null parent fails there with a
    // NullPointerException.
    View root = inflater.inflate(2131558642, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetEditTextBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id.
    int id;
    missingId: {
      // This cast throws ClassCastException before any lookup if the layout's root is not a
      // BottomSheetView.
      BottomSheetView bottomSheet = (BottomSheetView) rootView;

      // Each id is set before its lookup, so after a break it still names the view that was
      // missing. Lookups stop at the first miss.
      id = 2131362056;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362834;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = 2131362849;
      EditTextLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      return new BottomSheetEditTextBinding((BottomSheetView) rootView, bottomSheet, button,
          inputField, inputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
