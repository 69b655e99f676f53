/*
 * Wraps an inflated sheet content layout: a LinearLayout root with an icon, a scroll view, a title
 * and a nested RoundIconStackItemBinding. The inflate overloads inflate LayoutIds.sheetContent and
 * pass the root to bind, which checks the children in order and throws a NullPointerException
 * naming the first missing one. ActionsSheetBinding.bind calls bind here for its nested part, and
 * bind in turn calls RoundIconStackItemBinding.bind, so errors from either nested layout surface
 * through it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;

public final class SheetContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundIconStackItemBinding stackItem;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView title;

  private SheetContentBinding(@NonNull LinearLayout rootView,
      @NonNull RoundIconStackItemBinding stackItem, @NonNull ImageView icon,
      @NonNull ScrollView scroll, @NonNull TextView title) {
    this.rootView = rootView;
    this.stackItem = stackItem;
    this.icon = icon;
    this.scroll = scroll;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.sheetContent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetContentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by resource name.
    int id;
    missingId: {
      id = ViewIds.stackItem;
      // Found as a plain View because its type is checked by the nested bind, which casts it to
      // ConstraintLayout.
      View stackItem = ViewBindings.findChildViewById(rootView, id);
      if (stackItem == null) {
        break missingId;
      }
      // Runs before icon, scroll and title are checked, so a missing child of the nested item is
      // reported first, under that item's own id.
      RoundIconStackItemBinding binding_stackItem = RoundIconStackItemBinding.bind(stackItem);

      id = ViewIds.sheetIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.sheetScroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = ViewIds.sheetTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; ActionsSheetBinding depends on this when it binds its
      // nested view.
      return new SheetContentBinding((LinearLayout) rootView, binding_stackItem, icon, scroll,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
