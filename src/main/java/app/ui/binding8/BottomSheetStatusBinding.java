/*
 * Inflates a layout whose root is a BottomSheetView and holds typed references to its StatusView
 * and Button children. Both inflate overloads end in bind, which finds each required child by id
 * and builds the binding through the private constructor. As a result, both child fields of any
 * instance refer to views that were found. A missing child stops binding with a
 * NullPointerException naming its resource.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;
import com.obsazo.taxi.rides.core.ui.status.StatusView;

public final class BottomSheetStatusBinding implements ViewBinding {
  @NonNull
  private final BottomSheetView rootView;

  @NonNull
  public final StatusView status;

  @NonNull
  public final Button button;

  private BottomSheetStatusBinding(@NonNull BottomSheetView rootView,
      @NonNull StatusView status, @NonNull Button button) {
    this.rootView = rootView;
    this.status = status;
    this.button = button;
  }

  @Override
  @NonNull
  public BottomSheetView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater give the root layout params from
    // parent without adding it. The add is done just below, and only when asked; in that case
    // parent must not be null.
    View root = inflater.inflate(2131558449, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetStatusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error below.
    int id;
    missingId: {
      id = 2131361993;
      StatusView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = 2131362051;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a root of another type throws
      // ClassCastException here rather than a missing-view error.
      return new BottomSheetStatusBinding((BottomSheetView) rootView, status, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
