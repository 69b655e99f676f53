/*
 * Binds the item row layout, a LinearLayout root holding two ImageViews and two TextViews, to
 * typed fields. inflate creates the tree and passes it to bind. bind searches for each child by id
 * in a fixed order and throws with the resource name of the first one it can't find. container and
 * the private root hold the same LinearLayout, and other bindings reuse bind to wrap rows found
 * inside their own layouts.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.driver.notification2.ids;
import app.driver.notification2.layouts;

public final class ItemRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Not a separate child: bind assigns it the root view itself.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  /**
   * Parameters come in a different order from the fields; bind passes its arguments by position,
   * so this signature decides which view lands in which field.
   */
  private ItemRowBinding(@NonNull LinearLayout root, @NonNull ImageView iconOne,
      @NonNull ImageView iconTwo, @NonNull TextView titleView, @NonNull TextView subtitleView,
      @NonNull LinearLayout container) {
    this.root = root;
    this.container = container;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attach set to false and addView attaches afterward, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(layouts.item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // id is set before each lookup, so a null result breaks out with id naming that view; icons
      // are checked before texts.
      id = ids.icon_one;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = ids.icon_two;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = ids.title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ids.subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a missing child is reported
      // before a root of the wrong type would be.
      LinearLayout container = (LinearLayout) rootView;

      return new ItemRowBinding((LinearLayout) rootView, iconOne, iconTwo, titleView, subtitleView,
          container);
    }
    // Reached only through a break, with id holding the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
