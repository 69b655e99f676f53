/*
 * Binds the ride_item_compact layout the same way RideItemBinding binds ride_item. The inflate
 * methods produce the root, bind looks up 36 child views in order and stores them as final fields,
 * and getRoot hands back the FrameLayout root. This class has no avatarView, listView or second
 * TagView. Several fields are filled from ids whose names differ from the field names, such as
 * rowFifth from row_extra and ninthLabel from eleventhLabel. Any missing id makes bind throw a
 * NullPointerException naming that id, so no instance is built with a null field.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.R;
import com.obsazo.taxi.rides.core.common.view.AutoResizeTextView;
import com.obsazo.taxi.rides.core.ui.tag.TagView;
import com.obsazo.taxi.rides.customViews.swiper.SwipeHorizontalMenuLayout;
import com.google.android.flexbox.FlexboxLayout;

public final class RideItemCompactBinding implements ViewBinding {
  /**
   * Root of ride_item_compact, private and reachable only through getRoot; bind casts it to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoResizeTextView titleText;

  @NonNull
  public final AutoResizeTextView subtitleText;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout rowFirst;

  @NonNull
  public final LinearLayout rowSecond;

  @NonNull
  public final LinearLayout rowThird;

  @NonNull
  public final LinearLayout rowFourth;

  @NonNull
  public final LinearLayout rowFifth;

  @NonNull
  public final LinearLayout rowSixth;

  @NonNull
  public final LinearLayout rowSeventh;

  @NonNull
  public final LinearLayout rowEighth;

  @NonNull
  public final FrameLayout frameNinth;

  /**
   * Filled from the frame_two id in bind, not from an id named after the field; frameEleventh
   * likewise comes from frame_three.
   */
  @NonNull
  public final FrameLayout frameTenth;

  @NonNull
  public final FrameLayout frameEleventh;

  @NonNull
  public final LinearLayout rowTwelfth;

  @NonNull
  public final LinearLayout rowThirteenth;

  @NonNull
  public final FlexboxLayout tagsLayout;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final ImageView iconThird;

  @NonNull
  public final SwipeHorizontalMenuLayout swipeMenu;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final TextView fifthLabel;

  @NonNull
  public final TextView sixthLabel;

  @NonNull
  public final TextView seventhLabel;

  @NonNull
  public final TextView eighthLabel;

  /**
   * Filled from the eleventhLabel id. The same shift of two applies to tenthLabel, eleventhLabel,
   * twelfthLabel, thirteenthLabel and fourteenthLabel, which come from twelfthLabel through
   * sixteenthLabel.
   */
  @NonNull
  public final TextView ninthLabel;

  @NonNull
  public final TextView tenthLabel;

  @NonNull
  public final TextView eleventhLabel;

  /**
   * The only TagView here; bind fills it from the tagViewThree id.
   */
  @NonNull
  public final TagView tagView;

  @NonNull
  public final TextView twelfthLabel;

  @NonNull
  public final TextView thirteenthLabel;

  @NonNull
  public final TextView fourteenthLabel;

  /**
   * Private; bind is its only caller and passes the views in exactly this parameter order.
   */
  private RideItemCompactBinding(@NonNull FrameLayout rootView,
      @NonNull AutoResizeTextView titleText, @NonNull AutoResizeTextView subtitleText,
      @NonNull Button actionButton, @NonNull LinearLayout rowFirst,
      @NonNull LinearLayout rowSecond, @NonNull LinearLayout rowThird,
      @NonNull LinearLayout rowFourth, @NonNull LinearLayout rowFifth,
      @NonNull LinearLayout rowSixth, @NonNull LinearLayout rowSeventh,
      @NonNull LinearLayout rowEighth, @NonNull FrameLayout frameNinth,
      @NonNull FrameLayout frameTenth, @NonNull FrameLayout frameEleventh,
      @NonNull LinearLayout rowTwelfth, @NonNull LinearLayout rowThirteenth,
      @NonNull FlexboxLayout tagsLayout, @NonNull ImageView iconFirst, @NonNull ImageView iconSecond,
      @NonNull ImageView iconThird, @NonNull SwipeHorizontalMenuLayout swipeMenu,
      @NonNull TextView firstLabel, @NonNull TextView secondLabel, @NonNull TextView thirdLabel,
      @NonNull TextView fourthLabel, @NonNull TextView fifthLabel, @NonNull TextView sixthLabel,
      @NonNull TextView seventhLabel, @NonNull TextView eighthLabel, @NonNull TextView ninthLabel,
      @NonNull TextView tenthLabel, @NonNull TextView eleventhLabel, @NonNull TagView tagView,
      @NonNull TextView twelfthLabel, @NonNull TextView thirteenthLabel,
      @NonNull TextView fourteenthLabel) {
    // Only stores references; none of the views is modified while building the binding.
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionButton = actionButton;
    this.rowFirst = rowFirst;
    this.rowSecond = rowSecond;
    this.rowThird = rowThird;
    this.rowFourth = rowFourth;
    this.rowFifth = rowFifth;
    this.rowSixth = rowSixth;
    this.rowSeventh = rowSeventh;
    this.rowEighth = rowEighth;
    this.frameNinth = frameNinth;
    this.frameTenth = frameTenth;
    this.frameEleventh = frameEleventh;
    this.rowTwelfth = rowTwelfth;
    this.rowThirteenth = rowThirteenth;
    this.tagsLayout = tagsLayout;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.swipeMenu = swipeMenu;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.sixthLabel = sixthLabel;
    this.seventhLabel = seventhLabel;
    this.eighthLabel = eighthLabel;
    this.ninthLabel = ninthLabel;
    this.tenthLabel = tenthLabel;
    this.eleventhLabel = eleventhLabel;
    this.tagView = tagView;
    this.twelfthLabel = twelfthLabel;
    this.thirteenthLabel = thirteenthLabel;
    this.fourteenthLabel = fourteenthLabel;
  }

  /**
   * Returns the same FrameLayout bind received, typed narrower than ViewBinding's View so callers
   * need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against a
   * container.
   */
  @NonNull
  public static RideItemCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent fixed to false, so the returned view is the layout root that bind
   * needs and not the parent; attaching happens afterwards. A true flag needs a non-null parent,
   * since addView is called on it.
   */
  @NonNull
  public static RideItemCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ride_item_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Error messages carry id names, not field names. Example: if row_extra is missing, the first
   * seven lookups succeed and the exception names row_extra, even though the field it fills is
   * rowFifth.
   */
  @NonNull
  public static RideItemCompactBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every break leaves this block with id still set to the failed lookup's resource id; only the
    // return exits it without error.
    missingId: {
      id = R.id.titleText;
      // findChildViewById searches only rootView's descendants and returns null when no view has
      // the id; assigning to the declared type throws ClassCastException if the view is of another
      // class.
      AutoResizeTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      AutoResizeTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.row_first;
      LinearLayout rowFirst = ViewBindings.findChildViewById(rootView, id);
      if (rowFirst == null) {
        break missingId;
      }

      id = R.id.row_second;
      LinearLayout rowSecond = ViewBindings.findChildViewById(rootView, id);
      if (rowSecond == null) {
        break missingId;
      }

      id = R.id.row_third;
      LinearLayout rowThird = ViewBindings.findChildViewById(rootView, id);
      if (rowThird == null) {
        break missingId;
      }

      id = R.id.row_fourth;
      LinearLayout rowFourth = ViewBindings.findChildViewById(rootView, id);
      if (rowFourth == null) {
        break missingId;
      }

      // No lookup uses a row_fifth id here, so the compact layout does not need to declare one.
      id = R.id.row_extra;
      LinearLayout rowFifth = ViewBindings.findChildViewById(rootView, id);
      if (rowFifth == null) {
        break missingId;
      }

      id = R.id.row_sixth;
      LinearLayout rowSixth = ViewBindings.findChildViewById(rootView, id);
      if (rowSixth == null) {
        break missingId;
      }

      id = R.id.row_seventh;
      LinearLayout rowSeventh = ViewBindings.findChildViewById(rootView, id);
      if (rowSeventh == null) {
        break missingId;
      }

      id = R.id.row_eighth;
      LinearLayout rowEighth = ViewBindings.findChildViewById(rootView, id);
      if (rowEighth == null) {
        break missingId;
      }

      id = R.id.frame_ninth;
      FrameLayout frameNinth = ViewBindings.findChildViewById(rootView, id);
      if (frameNinth == null) {
        break missingId;
      }

      // frame_one is never looked up in this class, and frame_two fills frameTenth.
      id = R.id.frame_two;
      FrameLayout frameTenth = ViewBindings.findChildViewById(rootView, id);
      if (frameTenth == null) {
        break missingId;
      }

      id = R.id.frame_three;
      FrameLayout frameEleventh = ViewBindings.findChildViewById(rootView, id);
      if (frameEleventh == null) {
        break missingId;
      }

      // Ids and fields are offset by one here: rowTwelfth takes row_eleventh and rowThirteenth
      // takes row_twelfth.
      id = R.id.row_eleventh;
      LinearLayout rowTwelfth = ViewBindings.findChildViewById(rootView, id);
      if (rowTwelfth == null) {
        break missingId;
      }

      id = R.id.row_twelfth;
      LinearLayout rowThirteenth = ViewBindings.findChildViewById(rootView, id);
      if (rowThirteenth == null) {
        break missingId;
      }

      id = R.id.tagsLayout;
      FlexboxLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.icon_first;
      ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = R.id.icon_second;
      ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = R.id.icon_third;
      ImageView iconThird = ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      id = R.id.swipe_menu;
      SwipeHorizontalMenuLayout swipeMenu = ViewBindings.findChildViewById(rootView, id);
      if (swipeMenu == null) {
        break missingId;
      }

      id = R.id.firstLabel;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.secondLabel;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.thirdLabel;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.fourthLabel;
      TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = R.id.fifthLabel;
      TextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }

      id = R.id.sixthLabel;
      TextView sixthLabel = ViewBindings.findChildViewById(rootView, id);
      if (sixthLabel == null) {
        break missingId;
      }

      id = R.id.seventhLabel;
      TextView seventhLabel = ViewBindings.findChildViewById(rootView, id);
      if (seventhLabel == null) {
        break missingId;
      }

      id = R.id.eighthLabel;
      TextView eighthLabel = ViewBindings.findChildViewById(rootView, id);
      if (eighthLabel == null) {
        break missingId;
      }

      // The ninthLabel and tenthLabel ids are never looked up here, so the compact layout may omit
      // them without breaking bind.
      id = R.id.eleventhLabel;
      TextView ninthLabel = ViewBindings.findChildViewById(rootView, id);
      if (ninthLabel == null) {
        break missingId;
      }

      id = R.id.twelfthLabel;
      TextView tenthLabel = ViewBindings.findChildViewById(rootView, id);
      if (tenthLabel == null) {
        break missingId;
      }

      id = R.id.thirteenthLabel;
      TextView eleventhLabel = ViewBindings.findChildViewById(rootView, id);
      if (eleventhLabel == null) {
        break missingId;
      }

      // tagViewThree is the id the compact layout must declare for the tagView field.
      id = R.id.tagViewThree;
      TagView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.fourteenthLabel;
      TextView twelfthLabel = ViewBindings.findChildViewById(rootView, id);
      if (twelfthLabel == null) {
        break missingId;
      }

      id = R.id.fifteenthLabel;
      TextView thirteenthLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirteenthLabel == null) {
        break missingId;
      }

      id = R.id.sixteenthLabel;
      TextView fourteenthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourteenthLabel == null) {
        break missingId;
      }

      // Reached only after all 36 lookups succeed; the root is cast to FrameLayout last, so a root
      // of another type fails here with ClassCastException.
      return new RideItemCompactBinding((FrameLayout) rootView, titleText, subtitleText,
          actionButton, rowFirst, rowSecond, rowThird, rowFourth, rowFifth, rowSixth, rowSeventh,
          rowEighth, frameNinth, frameTenth, frameEleventh, rowTwelfth, rowThirteenth, tagsLayout,
          iconFirst, iconSecond, iconThird, swipeMenu, firstLabel, secondLabel, thirdLabel,
          fourthLabel, fifthLabel, sixthLabel, seventhLabel, eighthLabel, ninthLabel, tenthLabel,
          eleventhLabel, tagView, twelfthLabel, thirteenthLabel, fourteenthLabel);
    }
    // getResourceName gives the readable package:type/entry name of the id that failed, which goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the rule that a returned binding has every field set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
