/*
 * Binds the views of one auth layout into typed fields. inflate creates the layout with
 * LayoutInflater and passes it to bind, which looks up five children by id and casts the root to
 * LinearLayout. If any child is absent, bind throws a NullPointerException that names the missing
 * id, so a returned binding has every field set.
 */
package ui.binding.auth;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import web.AuthorizationDimens;
import web.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obsazo.taxi.rides.core.ui.edit_text.CodeEditText;
import com.obsazo.taxi.rides.legacy.feature.auth.ui.facelift.custom_view.ResendCodeView;

public final class CodeInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CodeEditText codeEditText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ResendCodeView resendView;

  @NonNull
  public final View divider;

  /**
   * Refers to the same object as root, since bind fills both from the root view.
   */
  @NonNull
  public final LinearLayout content;

  private CodeInputBinding(@NonNull LinearLayout root, @NonNull CodeEditText codeEditText,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull ResendCodeView resendView, @NonNull View divider,
      @NonNull LinearLayout content) {
    this.root = root;
    this.codeEditText = codeEditText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.resendView = resendView;
    this.divider = divider;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CodeInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CodeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent, and attaching is done here instead. With attachToParent true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(AuthorizationDimens.code_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CodeInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run one by one, so the reported id is the first absent view in this order; the
    // return below is reached only when all five were found.
    missingId: {
      id = ViewIds.codeEditText;
      CodeEditText codeEditText = ViewBindings.findChildViewById(rootView, id);
      if (codeEditText == null) {
        break missingId;
      }

      id = ViewIds.codeTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.codeSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.resendView;
      ResendCodeView resendView = ViewBindings.findChildViewById(rootView, id);
      if (resendView == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      LinearLayout content = (LinearLayout) rootView;

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new CodeInputBinding((LinearLayout) rootView, codeEditText, titleText, subtitleText,
          resendView, divider, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
