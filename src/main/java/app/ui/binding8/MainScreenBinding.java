/*
 * Inflates a ConstraintLayout screen and collects typed references to its frames, floating button,
 * panel, coordinator, list, toolbar, three buttons, title and a nested sheet. The inflate
 * overloads pass the root to bind, which checks twelve children in a fixed order and stops at the
 * first one missing. The sheet child gets its own holder from SheetContentBinding.bind, and that
 * holder is stored beside the plain views. The root serves as both the private root and
 * innerLayout, so these two fields always refer to the same ConstraintLayout.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.ui.button.FloatingButton;

public final class MainScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final FloatingButton fab;

  @NonNull
  public final LinearLayout panel;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final TextView titleView;

  /**
   * Holder for the sheet child rather than a View. Its fields reach the sheet's own children, and
   * the sheet view itself is that holder's concern.
   */
  @NonNull
  public final SheetContentBinding sheetBinding;

  private MainScreenBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout contentFrame,
      @NonNull FloatingButton fab, @NonNull LinearLayout panel,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar, @NonNull Button firstButton, @NonNull Button secondButton,
      @NonNull Button thirdButton, @NonNull ConstraintLayout innerLayout,
      @NonNull FrameLayout overlayFrame, @NonNull TextView titleView,
      @NonNull SheetContentBinding sheetBinding) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.fab = fab;
    this.panel = panel;
    this.coordinatorLayout = coordinatorLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.innerLayout = innerLayout;
    this.overlayFrame = overlayFrame;
    this.titleView = titleView;
    this.sheetBinding = sheetBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root itself; a non-null parent only supplies layout params. The
    // addView below does the attaching and needs parent to be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(2131558484, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id.
    int id;
    missingId: {
      // Children are checked in this order, and only the first missing one is reported. For
      // example, if both fab and toolbar are absent, the message names only the fab id.
      id = 2131361992;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = 2131362257;
      FloatingButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = 2131362258;
      LinearLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = 2131362275;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = 2131362277;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131362278;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131362279;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = 2131362280;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = 2131362281;
      Button thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      // innerLayout is the root cast again, not a lookup, because ViewBindings.findChildViewById
      // does not match the root itself.
      ConstraintLayout innerLayout = (ConstraintLayout) rootView;

      id = 2131363101;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = 2131363904;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131363916;
      // The sheet is fetched as a plain View and checked here, so a missing sheet is reported with
      // this method's message before its own binder runs.
      View sheet = ViewBindings.findChildViewById(rootView, id);
      if (sheet == null) {
        break missingId;
      }
      // Binding of the sheet's children is left to SheetContentBinding.bind, and any failure there
      // escapes from this method unchanged.
      SheetContentBinding sheetBinding = SheetContentBinding.bind(sheet);

      return new MainScreenBinding((ConstraintLayout) rootView, contentFrame, fab, panel,
          coordinatorLayout, recyclerView, toolbar, firstButton, secondButton, thirdButton,
          innerLayout, overlayFrame, titleView, sheetBinding);
    }
    // After a break, id holds the lookup that failed, and getResourceName turns it into a readable
    // resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
