/*
 * Binds a ConstraintLayout-rooted layout with a LoadingButton, a LoaderView and a message
 * TextView. inflate creates the tree and calls bind, which finds the three children by id, in that
 * order, and wraps them with the root; a missing child ends in a NullPointerException naming its
 * id.
 */
package ui.binding.auth;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import web.AuthorizationDimens;
import web.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obsazo.taxi.rides.core.ui.button.LoadingButton;
import com.obsazo.taxi.rides.core.ui.loader.LoaderView;

public final class LoaderButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LoadingButton actionButton;

  @NonNull
  public final LoaderView loader;

  @NonNull
  public final TextView messageText;

  private LoaderButtonBinding(@NonNull ConstraintLayout root, @NonNull LoadingButton actionButton,
      @NonNull LoaderView loader, @NonNull TextView messageText) {
    this.root = root;
    this.actionButton = actionButton;
    this.loader = loader;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoaderButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoaderButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens through addView, not the inflater, so bind always receives the inflated
    // root; a null parent with attachToParent true throws.
    View root = inflater.inflate(AuthorizationDimens.loader_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoaderButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Only the final return escapes the block; any break falls through to the throw with id set to
    // the view just looked up.
    missingId: {
      id = ViewIds.actionButton;
      LoadingButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.loader;
      LoaderView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = ViewIds.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new LoaderButtonBinding((ConstraintLayout) rootView, actionButton, loader, messageText);
    }
    // getResourceName yields the package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
