/*
 * Inflates a ConstraintLayout screen with a map pin, two floating buttons, a fragment container, a
 * toolbar, two text views and a nested skeleton sheet, and keeps typed references to them. The
 * inflate overloads give the root to bind, which looks up each child in turn. For the sheet child
 * it delegates to SkeletonBinding.bind, which checks that sheet's own five children. The root is
 * stored both privately and as container, so getRoot and container return the same view.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.ui.button.FloatingButton;
import com.obsazo.taxi.rides.map_elements.pin.PinViewV2;

public final class MapPinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final FloatingButton primaryButton;

  @NonNull
  public final FloatingButton secondaryButton;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * Holds the sheet's button, content container, skeleton layout and two text views, all found
   * inside the sheet view rather than in this layout's root.
   */
  @NonNull
  public final SkeletonBinding sheetBinding;

  @NonNull
  public final PinViewV2 pinView;

  /**
   * This is the platform android.widget.Toolbar, unlike the androidx Toolbar used by the other
   * screens, so the layout must declare that class or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  private MapPinBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull ConstraintLayout mainLayout, @NonNull FrameLayout frameLayout,
      @NonNull FloatingButton primaryButton, @NonNull FloatingButton secondaryButton,
      @NonNull FragmentContainerView fragmentContainer, @NonNull SkeletonBinding sheetBinding,
      @NonNull PinViewV2 pinView, @NonNull Toolbar toolbar, @NonNull TextView titleView,
      @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.container = container;
    this.mainLayout = mainLayout;
    this.frameLayout = frameLayout;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.fragmentContainer = fragmentContainer;
    this.sheetBinding = sheetBinding;
    this.pinView = pinView;
    this.toolbar = toolbar;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A non-null parent only supplies layout params to the inflated root. The root is attached
    // only by addView below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(2131558640, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapPinBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id.
    int id;
    missingId: {
      // The root is cast directly because ViewBindings.findChildViewById looks only below the
      // root. A non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = 2131362363;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = 2131362372;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131362859;
      FloatingButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131362860;
      FloatingButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2131362866;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = 2131363026;
      // A missing sheet is reported by this method. If the sheet exists, a missing child inside it
      // throws from SkeletonBinding.bind with that child's id instead.
      View sheet = ViewBindings.findChildViewById(rootView, id);
      if (sheet == null) {
        break missingId;
      }
      // SkeletonBinding.bind casts the sheet to LinearLayout, so the sheet view must be a
      // LinearLayout as well as being present.
      SkeletonBinding sheetBinding = SkeletonBinding.bind(sheet);

      id = 2131363579;
      PinViewV2 pinView = ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }

      id = 2131363934;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131363997;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131364000;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      return new MapPinBinding((ConstraintLayout) rootView, container, mainLayout, frameLayout,
          primaryButton, secondaryButton, fragmentContainer, sheetBinding, pinView, toolbar,
          titleView, subtitleView);
    }
    // id holds the lookup that failed. Lookups after it never ran, so only one missing view is
    // named per call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
