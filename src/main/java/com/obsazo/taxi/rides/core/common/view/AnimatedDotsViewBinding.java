/*
 * Binds the animated_dots_view layout: its LinearLayout root and the three dot views, which
 * callers reach as public fields. inflate always inflates unattached, adds the root to the parent
 * itself when asked, and then hands it to bind. bind looks up the three dots in order and builds
 * the binding only when all of them are found; otherwise it throws with the name of the first one
 * missing.
 */
package com.obsazo.taxi.rides.core.common.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.R;

/**
 * View binding for the animated_dots_view layout: the three dots that AnimatedDotsView pulses.
 */
public final class AnimatedDotsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View animatedDotsViewShadowDot1;

  @NonNull
  public final View animatedDotsViewShadowDot2;

  @NonNull
  public final View animatedDotsViewShadowDot3;

  private AnimatedDotsViewBinding(@NonNull LinearLayout rootView,
      @NonNull View animatedDotsViewShadowDot1, @NonNull View animatedDotsViewShadowDot2,
      @NonNull View animatedDotsViewShadowDot3) {
    this.rootView = rootView;
    this.animatedDotsViewShadowDot1 = animatedDotsViewShadowDot1;
    this.animatedDotsViewShadowDot2 = animatedDotsViewShadowDot2;
    this.animatedDotsViewShadowDot3 = animatedDotsViewShadowDot3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimatedDotsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, which bind
    // needs; attaching is done by addView afterwards, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.animated_dots_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimatedDotsViewBinding bind(@NonNull View rootView) {
    // id always holds the id looked up last, so a failed lookup leaves it naming the missing view;
    // e.g. if dot1 and dot2 are found but dot3 is not, id is animatedDotsViewShadowDot3 when the
    // error is built.
    int id = R.id.animatedDotsViewShadowDot1;
    View dot1 = ViewBindings.findChildViewById(rootView, id);
    if (dot1 != null) {
      id = R.id.animatedDotsViewShadowDot2;
      View dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 != null) {
        id = R.id.animatedDotsViewShadowDot3;
        View dot3 = ViewBindings.findChildViewById(rootView, id);
        if (dot3 != null) {
          // The cast means bind works only on a view whose root is a LinearLayout.
          return new AnimatedDotsViewBinding((LinearLayout) rootView, dot1, dot2, dot3);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
