/*
 * Wraps an inflated round icon stack item layout: a ConstraintLayout root holding a
 * RoundIconStackLayout and a label TextView. The inflate overloads inflate
 * LayoutIds.roundIconStackItem and pass the root to bind, which checks the two children and throws
 * a NullPointerException naming the first missing one. SheetContentBinding.bind also calls bind
 * here on a view it finds inside its own layout, so that view must meet the same rules.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.ui.round_icon_stack.RoundIconStackLayout;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;

public final class RoundIconStackItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundIconStackLayout roundIconStack;

  @NonNull
  public final TextView label;

  private RoundIconStackItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundIconStackLayout roundIconStack, @NonNull TextView label) {
    this.rootView = rootView;
    this.roundIconStack = roundIconStack;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundIconStackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundIconStackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.roundIconStackItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundIconStackItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by resource name.
    int id;
    missingId: {
      // Checked first, so if both children are missing the message names ViewIds.roundIconStack.
      id = ViewIds.roundIconStack;
      RoundIconStackLayout roundIconStack = ViewBindings.findChildViewById(rootView, id);
      if (roundIconStack == null) {
        break missingId;
      }

      id = ViewIds.roundIconStackLabel;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. A view of any other type, including one found by an
      // outer binding, fails this cast with ClassCastException.
      return new RoundIconStackItemBinding((ConstraintLayout) rootView, roundIconStack, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
