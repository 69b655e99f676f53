/*
 * Binds a layout whose root is a BottomSheetView and exposes its two buttons, text input and
 * message text as final fields. Both inflate overloads build the view tree and hand it to bind.
 * bind looks up each child by id, stops at the first one absent and throws with that id's name, so
 * a binding object exists only when every child was found.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.R;
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class BottomSheetInputBinding implements ViewBinding {
  @NonNull
  private final BottomSheetView rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final TextView messageText;

  private BottomSheetInputBinding(@NonNull BottomSheetView rootView, @NonNull Button firstButton,
      @NonNull Button secondButton, @NonNull EditText inputField, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.inputField = inputField;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public BottomSheetView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout attributes have no container to be resolved
   * against and the view stays detached.
   */
  @NonNull
  public static BottomSheetInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false lets the inflater create layout params suited to parent without
    // attaching. addView then attaches only on request, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A child found under the right id but of another widget class throws a ClassCastException at
   * its assignment instead of the message below.
   */
  @NonNull
  public static BottomSheetInputBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.buttonInputFirst;
      Button buttonFirst = ViewBindings.findChildViewById(rootView, id);
      if (buttonFirst == null) {
        break missingId;
      }

      id = R.id.buttonInputSecond;
      Button buttonSecondary = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecondary == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.textBottomSheet;
      TextView textBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (textBottomSheet == null) {
        break missingId;
      }

      // The root itself must be a BottomSheetView, or this cast throws.
      return new BottomSheetInputBinding((BottomSheetView) rootView, buttonFirst, buttonSecondary,
          editText, textBottomSheet);
    }
    // If both buttons are found but the editText lookup returns null, id still holds the editText
    // id, and its resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
