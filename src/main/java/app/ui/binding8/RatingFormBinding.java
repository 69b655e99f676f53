/*
 * Binds the rating_form layout, which has a ScrollView root, to its title, subtitle, icon,
 * RatingChoice, comment fields, and cancel and submit buttons. Each inflate overload inflates the
 * layout and hands the root to bind, and only bind constructs instances, after finding every
 * required child by id. A missing child stops construction with a NullPointerException, so callers
 * never get a partly filled binding.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.ui.rating.RatingChoice;

public final class RatingFormBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonSubmit;

  /**
   * Typed only as a TextView, so callers get TextView methods here; the separately bound
   * commentInputEditor is the EditText.
   */
  @NonNull
  public final TextView commentInput;

  @NonNull
  public final EditText commentInputEditor;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RatingChoice ratingChoice;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  /**
   * Private, so only bind builds instances and every field is non-null. Two Buttons and three
   * TextViews are passed by position, so swapping same-typed arguments at the call in bind would
   * compile while wiring the wrong views.
   */
  private RatingFormBinding(@NonNull ScrollView rootView, @NonNull Button buttonCancel,
      @NonNull Button buttonSubmit, @NonNull TextView commentInput,
      @NonNull EditText commentInputEditor, @NonNull ImageView icon,
      @NonNull RatingChoice ratingChoice, @NonNull TextView subtitleView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSubmit = buttonSubmit;
    this.commentInput = commentInput;
    this.commentInputEditor = commentInputEditor;
    this.icon = icon;
    this.ratingChoice = ratingChoice;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout parameters here; the root is attached below
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.rating_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingFormBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in this fixed order and the first null breaks to the throw, so the reported id
    // depends on that order: with both icon and title_view absent, only icon is named.
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_submit;
      Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.comment_input;
      TextView commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.rating_choice;
      RatingChoice ratingChoice = ViewBindings.findChildViewById(rootView, id);
      if (ratingChoice == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.comment_input_editor;
      EditText commentInputEditor = ViewBindings.findChildViewById(rootView, id);
      if (commentInputEditor == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Casting to ScrollView requires the layout root to be one; otherwise ClassCastException is
      // thrown.
      return new RatingFormBinding((ScrollView) rootView, buttonCancel, buttonSubmit, commentInput,
          commentInputEditor, icon, ratingChoice, subtitleView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
