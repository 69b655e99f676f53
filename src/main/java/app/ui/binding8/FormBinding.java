/*
 * Inflates a layout whose root is a LinearLayout and binds two Buttons, an ImageView, a TextView,
 * two EditTexts, two inner LinearLayouts and a Toolbar. Callers go through inflate or bind. bind
 * walks nine ids in order and keeps the current one in id. It then either builds the binding from
 * all nine views or throws a NullPointerException naming the first id it could not find. The root
 * is not looked up but cast; it is kept privately and exposed through getRoot.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final EditText inputFirst;

  @NonNull
  public final EditText inputSecond;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to build an instance, which is what guarantees the non-null
   * fields.
   */
  private FormBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull Button confirmButton, @NonNull ImageView avatarImage, @NonNull TextView messageText,
      @NonNull LinearLayout inputContainer, @NonNull EditText inputFirst,
      @NonNull EditText inputSecond, @NonNull LinearLayout footerContainer,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.avatarImage = avatarImage;
    this.messageText = messageText;
    this.inputContainer = inputContainer;
    this.inputFirst = inputFirst;
    this.inputSecond = inputSecond;
    this.footerContainer = footerContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is named through the R class constant rather than a literal id; the inflate call
    // behaves the same either way.
    View root = inflater.inflate(com.obsazo.taxi.rides.R.layout.change_phone_form, parent, false);
    if (attachToParent) {
      // attachToParent needs a non-null parent. The single-argument overload always passes false,
      // so it never reaches this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error below.
    int id;
    missingId: {
      id = 2131362101;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = 2131362102;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131362103;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131362104;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131362105;
      // Containers are fetched by the same generic lookup, and the declared type on the left
      // decides the cast. A view of a different class under this id therefore fails with
      // ClassCastException rather than yielding null.
      LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = 2131362106;
      EditText inputFirst = ViewBindings.findChildViewById(rootView, id);
      if (inputFirst == null) {
        break missingId;
      }

      id = 2131362107;
      EditText inputSecond = ViewBindings.findChildViewById(rootView, id);
      if (inputSecond == null) {
        break missingId;
      }

      id = 2131362108;
      LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = 2131362109;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All nine views have been found by this point, so the only remaining failure is the cast of
      // rootView to LinearLayout.
      return new FormBinding((LinearLayout) rootView, cancelButton, confirmButton, avatarImage,
          messageText, inputContainer, inputFirst, inputSecond, footerContainer, toolbar);
    }
    // Only reached through a break, so id is the first required id that had no view. If the
    // resources do not know that id either, getResourceName throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
