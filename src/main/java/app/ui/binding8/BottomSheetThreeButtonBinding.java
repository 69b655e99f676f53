/*
 * Wraps a layout rooted in a BottomSheetView that has three buttons and two texts, handing them
 * out as final fields. Either inflate overload creates the tree and passes it to bind. bind checks
 * the five children in a fixed order: buttons first, then texts. It returns a binding only when
 * all are present and otherwise throws naming the first id it could not find.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.R;
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;

/**
 * Each field is assigned once in the private constructor, so a binding always refers to the tree
 * it was built from.
 */
public final class BottomSheetThreeButtonBinding implements ViewBinding {
  @NonNull
  private final BottomSheetView rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  /**
   * titleText is filled from the textOne_1 id and subtitleText from textSecond_1, so field and id
   * names do not match.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private BottomSheetThreeButtonBinding(@NonNull BottomSheetView rootView,
      @NonNull Button firstButton, @NonNull Button secondButton, @NonNull Button thirdButton,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public BottomSheetView getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root is inflated detached and its layout attributes are not resolved
   * against any container.
   */
  @NonNull
  public static BottomSheetThreeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetThreeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately through addView, so a true attachToParent with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_three_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first null, so with buttonSecond_1 absent the three later ids are never
   * searched for. A view of the wrong class under an id throws a ClassCastException before
   * reaching the message below.
   */
  @NonNull
  public static BottomSheetThreeButtonBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.buttonFirst_1;
      Button buttonFirst1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonFirst1 == null) {
        break missingId;
      }

      id = R.id.buttonSecond_1;
      Button buttonSecond1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecond1 == null) {
        break missingId;
      }

      id = R.id.buttonThird_1;
      Button buttonThird1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonThird1 == null) {
        break missingId;
      }

      id = R.id.textOne_1;
      TextView textOne1 = ViewBindings.findChildViewById(rootView, id);
      if (textOne1 == null) {
        break missingId;
      }

      id = R.id.textSecond_1;
      TextView textSecond1 = ViewBindings.findChildViewById(rootView, id);
      if (textSecond1 == null) {
        break missingId;
      }

      // The cast requires the root to be a BottomSheetView; any other root type throws here.
      return new BottomSheetThreeButtonBinding((BottomSheetView) rootView, buttonFirst1,
          buttonSecond1, buttonThird1, textOne1, textSecond1);
    }
    // The reported name is that of the id left from the failing step, such as textOne_1 when the
    // three buttons exist but that text does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
