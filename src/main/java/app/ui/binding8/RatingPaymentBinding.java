/*
 * Binds the rating_payment layout, a ConstraintLayout root, to nineteen child views that make up a
 * rating section, a comment section, and a payment section with its loader and footer. Both
 * inflate overloads inflate the layout and pass the root to bind, which looks up every child by id
 * in a fixed sequence and only then calls the private constructor. The three Group fields are
 * ConstraintLayout helpers, so setting a Group's visibility changes the visibility of the views it
 * references. The instance holds only these references and no other state.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.ui.loader.LoaderView;
import com.obsazo.taxi.rides.core.ui.rating.RatingChoice;
import com.obsazo.taxi.rides.feature.payment.online_bank.OnlineBankLayout;

public final class RatingPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final Button buttonSkip;

  @NonNull
  public final EditText commentInput;

  @NonNull
  public final TextView commentInputEditText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView commentLabel;

  /**
   * A ConstraintLayout Group, not a container: it references views by id without parenting them,
   * and its own visibility is applied to those referenced views.
   */
  @NonNull
  public final Group commentViewGroup;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final LoaderView loader;

  @NonNull
  public final Group paymentViewGroup;

  /**
   * One of two RecyclerViews in this binding, alongside viewPaymentOptions; both are passed by
   * position to the constructor, so their order at the call in bind matters.
   */
  @NonNull
  public final RecyclerView ratingCommentList;

  @NonNull
  public final RatingChoice ratingOptions;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final OnlineBankLayout viewPayment;

  @NonNull
  public final RecyclerView viewPaymentOptions;

  @NonNull
  public final Group optionsGroup;

  /**
   * Typed as a plain View, so a view of any type declared with the footer_view id satisfies the
   * lookup, and callers get only View methods.
   */
  @NonNull
  public final View footerView;

  /**
   * Private, so bind is the single place instances come from, which keeps every field non-null.
   * With twenty parameters, including three Groups, two RecyclerViews and several TextViews and
   * Buttons, the positional call in bind is where a swap of same-typed views would compile
   * unnoticed.
   */
  private RatingPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
      @NonNull Button buttonConfirm, @NonNull Button buttonSkip, @NonNull EditText commentInput,
      @NonNull TextView commentInputEditText, @NonNull ImageView closeIcon,
      @NonNull TextView commentLabel, @NonNull Group commentViewGroup,
      @NonNull ImageView imageLogo, @NonNull LoaderView loader, @NonNull Group paymentViewGroup,
      @NonNull RecyclerView ratingCommentList, @NonNull RatingChoice ratingOptions,
      @NonNull TextView subtitleView, @NonNull TextView titleView,
      @NonNull OnlineBankLayout viewPayment, @NonNull RecyclerView viewPaymentOptions,
      @NonNull Group optionsGroup, @NonNull View footerView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.buttonConfirm = buttonConfirm;
    this.buttonSkip = buttonSkip;
    this.commentInput = commentInput;
    this.commentInputEditText = commentInputEditText;
    this.closeIcon = closeIcon;
    this.commentLabel = commentLabel;
    this.commentViewGroup = commentViewGroup;
    this.imageLogo = imageLogo;
    this.loader = loader;
    this.paymentViewGroup = paymentViewGroup;
    this.ratingCommentList = ratingCommentList;
    this.ratingOptions = ratingOptions;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.viewPayment = viewPayment;
    this.viewPaymentOptions = viewPaymentOptions;
    this.optionsGroup = optionsGroup;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent's type shape the root's layout
    // parameters without adding the root; adding happens in the next step, and only when
    // requested.
    View root = inflater.inflate(R.layout.rating_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingPaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first null among the nineteen lookups breaks to the throw, so only that id is reported:
    // if loader and footer_view were both absent, the message would name loader, because it is
    // checked earlier.
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.comment_label;
      TextView commentLabel = ViewBindings.findChildViewById(rootView, id);
      if (commentLabel == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.button_confirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.button_skip;
      Button buttonSkip = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkip == null) {
        break missingId;
      }

      id = R.id.comment_view_group;
      Group commentViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (commentViewGroup == null) {
        break missingId;
      }

      id = R.id.loader;
      LoaderView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.view_payment;
      // OnlineBankLayout is resolved like any other child; if the view with this id has another
      // type, the assignment throws ClassCastException instead of breaking to the missing-view
      // error.
      OnlineBankLayout viewPayment = ViewBindings.findChildViewById(rootView, id);
      if (viewPayment == null) {
        break missingId;
      }

      id = R.id.view_payment_options;
      RecyclerView viewPaymentOptions = ViewBindings.findChildViewById(rootView, id);
      if (viewPaymentOptions == null) {
        break missingId;
      }

      id = R.id.rating_options;
      RatingChoice ratingOptions = ViewBindings.findChildViewById(rootView, id);
      if (ratingOptions == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.payment_view_group;
      Group paymentViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (paymentViewGroup == null) {
        break missingId;
      }

      id = R.id.rating_comment_list;
      RecyclerView ratingCommentList = ViewBindings.findChildViewById(rootView, id);
      if (ratingCommentList == null) {
        break missingId;
      }

      id = R.id.comment_input;
      EditText commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.comment_input_edit_text;
      TextView commentInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (commentInputEditText == null) {
        break missingId;
      }

      id = R.id.options_group;
      Group optionsGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionsGroup == null) {
        break missingId;
      }

      id = R.id.footer_view;
      // This is the last lookup; control reaches the constructor call only after it succeeds.
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; otherwise the cast throws ClassCastException.
      return new RatingPaymentBinding((ConstraintLayout) rootView, btnBack, buttonConfirm,
          buttonSkip, commentInput, commentInputEditText, closeIcon, commentLabel,
          commentViewGroup, imageLogo, loader, paymentViewGroup, ratingCommentList, ratingOptions,
          subtitleView, titleView, viewPayment, viewPaymentOptions, optionsGroup, footerView);
    }
    // Reached only through a break, so id is the one whose lookup returned null; getResourceName
    // renders it in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
