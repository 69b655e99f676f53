/*
 * Binds a bottom-sheet layout with one StatusView child: inflate creates the tree and bind finds
 * the child by id, throwing a NullPointerException naming that id when it is absent.
 */
package ui.binding.auth;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import web.AuthorizationDimens;
import web.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;
import com.obsazo.taxi.rides.core.ui.status.StatusView;

public final class StatusSheetBinding implements ViewBinding {
  @NonNull
  private final BottomSheetView root;

  @NonNull
  public final StatusView status;

  private StatusSheetBinding(@NonNull BottomSheetView root, @NonNull StatusView status) {
    this.root = root;
    this.status = status;
  }

  @Override
  @NonNull
  public BottomSheetView getRoot() {
    return root;
  }

  @NonNull
  public static StatusSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done via addView, so bind receives the sheet's own root; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(AuthorizationDimens.status_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusSheetBinding bind(@NonNull View rootView) {
    // With a single required child, the check is done directly instead of in a labeled block.
    int id = ViewIds.status;
    StatusView status = ViewBindings.findChildViewById(rootView, id);
    if (status == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a BottomSheetView.
    return new StatusSheetBinding((BottomSheetView) rootView, status);
  }
}
