/*
 * Wraps an inflated confirmation sheet layout with typed references to its two buttons and two
 * text views. The inflate overloads inflate LayoutIds.confirmSheet and pass the root to bind. bind
 * checks the four children in order and throws a NullPointerException naming the first missing
 * one. Otherwise it returns a binding whose root is the passed view cast to BottomSheetView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;

public final class ConfirmSheetBinding implements ViewBinding {
  @NonNull
  private final BottomSheetView rootView;

  @NonNull
  public final Button buttonPrimary;

  @NonNull
  public final Button buttonSecondary;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  private ConfirmSheetBinding(@NonNull BottomSheetView rootView, @NonNull Button buttonPrimary,
      @NonNull Button buttonSecondary, @NonNull TextView titleText, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.buttonPrimary = buttonPrimary;
    this.buttonSecondary = buttonSecondary;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public BottomSheetView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is always the sheet root; parent only supplies
    // layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.confirmSheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmSheetBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by resource name.
    int id;
    // The lines after this block are reached only through a break, with id holding the missing
    // view's id. For example, with both buttons absent the message names
    // ViewIds.confirmButtonPrimary, the first one checked.
    missingId: {
      id = ViewIds.confirmButtonPrimary;
      Button buttonPrimary = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimary == null) {
        break missingId;
      }

      id = ViewIds.confirmButtonSecondary;
      Button buttonSecondary = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecondary == null) {
        break missingId;
      }

      id = ViewIds.confirmTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.confirmMessageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a BottomSheetView, even when all four
      // children were found.
      return new ConfirmSheetBinding((BottomSheetView) rootView, buttonPrimary, buttonSecondary,
          titleText, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
