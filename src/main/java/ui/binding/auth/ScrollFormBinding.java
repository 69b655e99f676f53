/*
 * Binds a ScrollView-rooted auth form into typed fields. inflate creates the tree and calls bind,
 * which finds seven children by id in field order and casts the root to ScrollView. The bottom
 * panel is not kept as a raw view: bind wraps it in an EditTextBinding, so its inner views are
 * reached through that nested binding. The first missing child makes bind throw a
 * NullPointerException naming that id.
 */
package ui.binding.auth;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding5.EditTextBinding;

import web.AuthorizationDimens;
import web.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obsazo.taxi.rides.core.ui.button.LoadingButton;

public final class ScrollFormBinding implements ViewBinding {
  @NonNull
  private final ScrollView root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final View divider;

  @NonNull
  public final LoadingButton confirmButton;

  /**
   * Holds a nested binding built from the child with id bottomPanel, not that child view itself.
   */
  @NonNull
  public final EditTextBinding bottomPanel;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView footerLinkText;

  private ScrollFormBinding(@NonNull ScrollView root, @NonNull TextView titleText,
      @NonNull TextView messageText, @NonNull View divider,
      @NonNull LoadingButton confirmButton, @NonNull EditTextBinding bottomPanel,
      @NonNull ConstraintLayout container, @NonNull TextView footerText,
      @NonNull TextView footerLinkText) {
    this.root = root;
    this.titleText = titleText;
    this.messageText = messageText;
    this.divider = divider;
    this.confirmButton = confirmButton;
    this.bottomPanel = bottomPanel;
    this.container = container;
    this.footerText = footerText;
    this.footerLinkText = footerLinkText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always gets the form's own root; when attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(AuthorizationDimens.scroll_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups stop at the first absent view, so later ids are never checked; id keeps the value
    // that failed for the message after the block.
    missingId: {
      id = ViewIds.scrollTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.scrollMessageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.confirmButton;
      LoadingButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ViewIds.bottomPanel;
      View bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }
      // The nested bind runs as soon as the panel is found, before container and the footer texts
      // are looked up, so any failure inside it surfaces ahead of theirs.
      EditTextBinding bottomPanelBinding = EditTextBinding.bind(bottomPanel);

      id = ViewIds.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ViewIds.footerLinkText;
      TextView footerLinkText = ViewBindings.findChildViewById(rootView, id);
      if (footerLinkText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ScrollView.
      return new ScrollFormBinding((ScrollView) rootView, titleText, messageText, divider,
          confirmButton, bottomPanelBinding, container, footerText, footerLinkText);
    }
    // The message is built from the resource name of id; for example, a missing footer link gives
    // the name of footerLinkText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
