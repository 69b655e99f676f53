/*
 * Binds a layout holding a ListView and five Buttons into typed fields. inflate builds the view
 * tree and hands its root to bind, which looks up the six children by id in the order list, then
 * first to fifth button. The first child not found stops the lookups, and bind throws a
 * NullPointerException naming that id's resource name.
 */
package ui.binding.auth;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import web.AuthorizationDimens;
import web.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ListButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ListView list;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final Button fourthButton;

  @NonNull
  public final Button fifthButton;

  private ListButtonsBinding(@NonNull LinearLayout root, @NonNull ListView list,
      @NonNull Button firstButton, @NonNull Button secondButton, @NonNull Button thirdButton,
      @NonNull Button fourthButton, @NonNull Button fifthButton) {
    this.root = root;
    this.list = list;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and the root's layout attributes are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the returned view is always the inflated root
    // that bind expects; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(AuthorizationDimens.list_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListButtonsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup writes id before searching, so after a break id still holds the id that failed;
    // for example, if the third button is absent the message names thirdButton's resource.
    missingId: {
      id = ViewIds.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ViewIds.firstButton;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = ViewIds.secondButton;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = ViewIds.thirdButton;
      Button thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = ViewIds.fourthButton;
      Button fourthButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      id = ViewIds.fifthButton;
      Button fifthButton = ViewBindings.findChildViewById(rootView, id);
      if (fifthButton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ListButtonsBinding((LinearLayout) rootView, list, firstButton, secondButton,
          thirdButton, fourthButton, fifthButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
