/*
 * View binding for the bottom sheet layout. It holds typed references to the root BottomSheetView,
 * an action Button and a StatusView. inflate builds the view tree and delegates to bind, which
 * looks up the two required children and throws as soon as one is absent. The root is cast to
 * BottomSheetView, so bind must receive a view of that class or a subclass.
 */
package app.ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.result.LayoutIds;
import app.result.ViewIds;

import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;
import com.obsazo.taxi.rides.core.ui.status.StatusView;

public final class BottomSheetBinding implements ViewBinding {
  @NonNull
  private final BottomSheetView rootSheet;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false, so parent supplies the layout
    // params while bind still receives the new root. The view is then added by hand when
    // requested.
    View root = inflater.inflate(LayoutIds.bottomSheet, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  private BottomSheetBinding(@NonNull BottomSheetView rootSheet, @NonNull Button actionButton,
      @NonNull StatusView statusView) {
    this.rootSheet = rootSheet;
    this.actionButton = actionButton;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public BottomSheetView getRoot() {
    return rootSheet;
  }

  @NonNull
  public static BottomSheetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = ViewIds.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.statusView;
      StatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      return new BottomSheetBinding((BottomSheetView) rootView, actionButton, statusView);
    }
    // At this point id still holds the last id tried, so the message names exactly the child that
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
