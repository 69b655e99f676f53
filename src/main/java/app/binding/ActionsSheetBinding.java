/*
 * Wraps an inflated actions sheet layout and holds typed references to its child views and to a
 * nested SheetContentBinding. The inflate overloads inflate LayoutIds.actionsSheet and pass the
 * root to bind. bind looks each child up by id in a fixed order, stops at the first one absent and
 * throws a NullPointerException naming it. The nested part goes through SheetContentBinding.bind,
 * which in turn binds a RoundIconStackItemBinding, so one call here checks all three layouts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;
import com.obsazo.taxi.rides.core.ui.button.LoadingButton;
import com.google.android.flexbox.FlexboxLayout;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;

public final class ActionsSheetBinding implements ViewBinding {
  /**
   * The same view object that was passed to bind, cast to BottomSheetView; only getRoot hands it
   * out.
   */
  @NonNull
  private final BottomSheetView rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FlexboxLayout flexbox;

  @NonNull
  public final Button buttonOne;

  @NonNull
  public final Button buttonTwo;

  @NonNull
  public final Button buttonThree;

  @NonNull
  public final Button buttonFour;

  @NonNull
  public final LoadingButton loadingButton;

  /**
   * Binding over the view found under ViewIds.actionsStackSheet, so its own fields reach that
   * layout's children.
   */
  @NonNull
  public final SheetContentBinding stackSheet;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout extraRow;

  @NonNull
  public final TextView footnote;

  private ActionsSheetBinding(@NonNull BottomSheetView rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull FlexboxLayout flexbox,
      @NonNull Button buttonOne, @NonNull Button buttonTwo, @NonNull Button buttonThree,
      @NonNull Button buttonFour, @NonNull LoadingButton loadingButton,
      @NonNull SheetContentBinding stackSheet, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull LinearLayout extraRow, @NonNull TextView footnote) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.flexbox = flexbox;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.buttonThree = buttonThree;
    this.buttonFour = buttonFour;
    this.loadingButton = loadingButton;
    this.stackSheet = stackSheet;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.extraRow = extraRow;
    this.footnote = footnote;
  }

  @Override
  @NonNull
  public BottomSheetView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionsSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionsSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the sheet root and uses parent only for layout params;
    // attachment is a separate addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.actionsSheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast at the end throws ClassCastException unless rootView is a BottomSheetView, even when
   * every child is found.
   */
  @NonNull
  public static ActionsSheetBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by resource name.
    int id;
    // The code after this block runs only through a break, because the block ends in a return. For
    // example, if buttonOne and titleText are both absent, id still holds ViewIds.actionsButtonOne
    // when the block is left, so only that name is reported.
    missingId: {
      id = ViewIds.actionsContentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.actionsFlexbox;
      FlexboxLayout flexbox = ViewBindings.findChildViewById(rootView, id);
      if (flexbox == null) {
        break missingId;
      }

      id = ViewIds.actionsButtonOne;
      Button buttonOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = ViewIds.actionsButtonTwo;
      Button buttonTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = ViewIds.actionsButtonThree;
      Button buttonThree = ViewBindings.findChildViewById(rootView, id);
      if (buttonThree == null) {
        break missingId;
      }

      id = ViewIds.actionsButtonFour;
      Button buttonFour = ViewBindings.findChildViewById(rootView, id);
      if (buttonFour == null) {
        break missingId;
      }

      id = ViewIds.actionsLoadingButton;
      LoadingButton loadingButton = ViewBindings.findChildViewById(rootView, id);
      if (loadingButton == null) {
        break missingId;
      }

      id = ViewIds.actionsStackSheet;
      View stackSheet = ViewBindings.findChildViewById(rootView, id);
      if (stackSheet == null) {
        break missingId;
      }
      // The nested view is bound here, before titleText is looked up. A missing child inside it is
      // reported first, under its own id, by the exception thrown from SheetContentBinding.bind.
      SheetContentBinding binding_stackSheet = SheetContentBinding.bind(stackSheet);

      id = ViewIds.actionsTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.actionsSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.actionsExtraRow;
      LinearLayout extraRow = ViewBindings.findChildViewById(rootView, id);
      if (extraRow == null) {
        break missingId;
      }

      id = ViewIds.actionsFootnote;
      TextView footnote = ViewBindings.findChildViewById(rootView, id);
      if (footnote == null) {
        break missingId;
      }

      return new ActionsSheetBinding((BottomSheetView) rootView, contentLayout, flexbox, buttonOne,
          buttonTwo, buttonThree, buttonFour, loadingButton, binding_stackSheet, titleText,
          subtitleText, extraRow, footnote);
    }
    // The label and this String share a name; Java keeps labels in a separate namespace, so they
    // do not clash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
