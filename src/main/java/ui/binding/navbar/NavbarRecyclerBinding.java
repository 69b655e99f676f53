/*
 * Binds a ConstraintLayout screen with a RecyclerView and a Navbar into typed fields. inflate
 * creates the tree from NavigatorLayouts and calls bind, which looks the two children up by
 * NavigatorIds, recyclerView first; a missing one makes bind throw a NullPointerException naming
 * its resource.
 */
package ui.binding.navbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import navigator2.NavigatorIds;
import navigator2.NavigatorLayouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obsazo.taxi.rides.core.ui.navigation.Navbar;

public final class NavbarRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Navbar navbar;

  private NavbarRecyclerBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView recyclerView,
      @NonNull Navbar navbar) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.navbar = navbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static NavbarRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavbarRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root that bind casts; a null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(NavigatorLayouts.navbar_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavbarRecyclerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If both children are absent, only recyclerView is reported, since lookups stop at the first
    // break.
    missingId: {
      id = NavigatorIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = NavigatorIds.navbar;
      Navbar navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new NavbarRecyclerBinding((ConstraintLayout) rootView, recyclerView, navbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
