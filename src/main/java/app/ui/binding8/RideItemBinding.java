/*
 * Holds typed, final references to the views of the ride_item layout, so callers reach them as
 * fields instead of looking them up by id. The inflate methods inflate R.layout.ride_item and pass
 * its root to bind. bind searches the root's descendants for 43 ids in a fixed order and builds an
 * instance only when every one is found. On the first missing id, bind throws a
 * NullPointerException naming that id, so an instance never holds a null field. The root must be a
 * FrameLayout, because bind casts it to one, and getRoot returns that same view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.R;
import com.obsazo.taxi.rides.core.common.view.AutoResizeTextView;
import com.obsazo.taxi.rides.core.ui.tag.TagView;
import com.obsazo.taxi.rides.customViews.AvatarView;
import com.obsazo.taxi.rides.customViews.swiper.SwipeHorizontalMenuLayout;
import com.google.android.flexbox.FlexboxLayout;

public final class RideItemBinding implements ViewBinding {
  /**
   * Layout root, kept private and reachable only through getRoot; it is the view bind received,
   * not a view found by id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoResizeTextView titleText;

  @NonNull
  public final AutoResizeTextView subtitleText;

  @NonNull
  public final AvatarView avatarView;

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

  @NonNull
  public final LinearLayout rowTenth;

  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final FrameLayout frameThree;

  @NonNull
  public final LinearLayout rowEleventh;

  @NonNull
  public final LinearLayout rowTwelfth;

  @NonNull
  public final FlexboxLayout tagsLayout;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final ImageView iconThird;

  /**
   * This binding only stores the RecyclerView and sets no adapter or layout manager on it, so it
   * shows nothing until other code supplies them.
   */
  @NonNull
  public final RecyclerView listView;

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

  /**
   * One of two TagView fields; bind fills this one from the tagView id and tagViewTwo from a
   * separate id, and each fails bind on its own if absent.
   */
  @NonNull
  public final TagView tagView;

  @NonNull
  public final TextView eighthLabel;

  @NonNull
  public final TextView ninthLabel;

  @NonNull
  public final TagView tagViewTwo;

  @NonNull
  public final TextView tenthLabel;

  @NonNull
  public final TextView eleventhLabel;

  @NonNull
  public final TextView twelfthLabel;

  @NonNull
  public final TextView thirteenthLabel;

  @NonNull
  public final TextView fourteenthLabel;

  @NonNull
  public final TextView fifteenthLabel;

  @NonNull
  public final TextView sixteenthLabel;

  /**
   * Private, so instances come only from bind, which passes each argument after its lookup
   * returned non-null; the parameter order must match the order of arguments in bind's final new
   * call.
   */
  private RideItemBinding(@NonNull FrameLayout rootView, @NonNull AutoResizeTextView titleText,
      @NonNull AutoResizeTextView subtitleText, @NonNull AvatarView avatarView,
      @NonNull Button actionButton, @NonNull LinearLayout rowFirst, @NonNull LinearLayout rowSecond,
      @NonNull LinearLayout rowThird, @NonNull LinearLayout rowFourth,
      @NonNull LinearLayout rowFifth, @NonNull LinearLayout rowSixth,
      @NonNull LinearLayout rowSeventh, @NonNull LinearLayout rowEighth,
      @NonNull FrameLayout frameNinth, @NonNull LinearLayout rowTenth,
      @NonNull FrameLayout frameOne, @NonNull FrameLayout frameTwo, @NonNull FrameLayout frameThree,
      @NonNull LinearLayout rowEleventh, @NonNull LinearLayout rowTwelfth,
      @NonNull FlexboxLayout tagsLayout, @NonNull ImageView iconFirst, @NonNull ImageView iconSecond,
      @NonNull ImageView iconThird, @NonNull RecyclerView listView,
      @NonNull SwipeHorizontalMenuLayout swipeMenu, @NonNull TextView firstLabel,
      @NonNull TextView secondLabel, @NonNull TextView thirdLabel, @NonNull TextView fourthLabel,
      @NonNull TextView fifthLabel, @NonNull TextView sixthLabel, @NonNull TextView seventhLabel,
      @NonNull TagView tagView, @NonNull TextView eighthLabel, @NonNull TextView ninthLabel,
      @NonNull TagView tagViewTwo, @NonNull TextView tenthLabel, @NonNull TextView eleventhLabel,
      @NonNull TextView twelfthLabel, @NonNull TextView thirteenthLabel,
      @NonNull TextView fourteenthLabel, @NonNull TextView fifteenthLabel,
      @NonNull TextView sixteenthLabel) {
    // Only stores references; no view is changed here, so each keeps the state the inflated XML
    // gave it.
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.avatarView = avatarView;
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
    this.rowTenth = rowTenth;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.frameThree = frameThree;
    this.rowEleventh = rowEleventh;
    this.rowTwelfth = rowTwelfth;
    this.tagsLayout = tagsLayout;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.listView = listView;
    this.swipeMenu = swipeMenu;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.sixthLabel = sixthLabel;
    this.seventhLabel = seventhLabel;
    this.tagView = tagView;
    this.eighthLabel = eighthLabel;
    this.ninthLabel = ninthLabel;
    this.tagViewTwo = tagViewTwo;
    this.tenthLabel = tenthLabel;
    this.eleventhLabel = eleventhLabel;
    this.twelfthLabel = twelfthLabel;
    this.thirteenthLabel = thirteenthLabel;
    this.fourteenthLabel = fourteenthLabel;
    this.fifteenthLabel = fifteenthLabel;
    this.sixteenthLabel = sixteenthLabel;
  }

  /**
   * Returns the FrameLayout given to bind, a narrower type than the View that ViewBinding
   * declares, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are not resolved against any
   * container; use the three-argument form when the parent is known.
   */
  @NonNull
  public static RideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent fixed to false and adds the root afterwards. When
   * LayoutInflater.inflate attaches, it returns the parent rather than the layout root, and bind
   * needs the root. The parent still supplies layout params during inflation. With attachToParent
   * true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static RideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ride_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup runs in the order below and the method stops at the first failure. Example: if the
   * layout lacks row_third, titleText through rowSecond are found, id is set to R.id.row_third,
   * and that lookup returns null. The break then skips to the error path, and the exception names
   * row_third; no later id is searched.
   */
  @NonNull
  public static RideItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block gives every failed lookup one jump target; control leaves it normally only
    // through the return, so the code after it runs only for a missing view.
    missingId: {
      id = R.id.titleText;
      // findChildViewById searches rootView's descendants, not rootView itself, and returns null
      // when none has the id. The result is checked against the declared type on assignment, so a
      // view of another class under this id throws ClassCastException.
      AutoResizeTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      AutoResizeTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Fields use camelCase while several ids use snake_case, as with row_first for rowFirst;
      // callers use the field, while the layout must declare the id.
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

      id = R.id.row_fifth;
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

      // frameNinth is a FrameLayout among LinearLayout rows; the assignment checks that type, so
      // changing its class in the XML also means changing the field and constructor types here.
      id = R.id.frame_ninth;
      FrameLayout frameNinth = ViewBindings.findChildViewById(rootView, id);
      if (frameNinth == null) {
        break missingId;
      }

      id = R.id.row_tenth;
      LinearLayout rowTenth = ViewBindings.findChildViewById(rootView, id);
      if (rowTenth == null) {
        break missingId;
      }

      id = R.id.frame_one;
      FrameLayout frameOne = ViewBindings.findChildViewById(rootView, id);
      if (frameOne == null) {
        break missingId;
      }

      id = R.id.frame_two;
      FrameLayout frameTwo = ViewBindings.findChildViewById(rootView, id);
      if (frameTwo == null) {
        break missingId;
      }

      id = R.id.frame_three;
      FrameLayout frameThree = ViewBindings.findChildViewById(rootView, id);
      if (frameThree == null) {
        break missingId;
      }

      id = R.id.row_eleventh;
      LinearLayout rowEleventh = ViewBindings.findChildViewById(rootView, id);
      if (rowEleventh == null) {
        break missingId;
      }

      id = R.id.row_twelfth;
      LinearLayout rowTwelfth = ViewBindings.findChildViewById(rootView, id);
      if (rowTwelfth == null) {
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

      // The nested RecyclerView is required like every other view here; this method has no
      // optional lookups.
      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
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

      id = R.id.tagView;
      TagView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.eighthLabel;
      TextView eighthLabel = ViewBindings.findChildViewById(rootView, id);
      if (eighthLabel == null) {
        break missingId;
      }

      id = R.id.ninthLabel;
      TextView ninthLabel = ViewBindings.findChildViewById(rootView, id);
      if (ninthLabel == null) {
        break missingId;
      }

      id = R.id.tagViewTwo;
      TagView tagViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (tagViewTwo == null) {
        break missingId;
      }

      id = R.id.tenthLabel;
      TextView tenthLabel = ViewBindings.findChildViewById(rootView, id);
      if (tenthLabel == null) {
        break missingId;
      }

      id = R.id.eleventhLabel;
      TextView eleventhLabel = ViewBindings.findChildViewById(rootView, id);
      if (eleventhLabel == null) {
        break missingId;
      }

      id = R.id.twelfthLabel;
      TextView twelfthLabel = ViewBindings.findChildViewById(rootView, id);
      if (twelfthLabel == null) {
        break missingId;
      }

      id = R.id.thirteenthLabel;
      TextView thirteenthLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirteenthLabel == null) {
        break missingId;
      }

      id = R.id.fourteenthLabel;
      TextView fourteenthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourteenthLabel == null) {
        break missingId;
      }

      id = R.id.fifteenthLabel;
      TextView fifteenthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fifteenthLabel == null) {
        break missingId;
      }

      id = R.id.sixteenthLabel;
      TextView sixteenthLabel = ViewBindings.findChildViewById(rootView, id);
      if (sixteenthLabel == null) {
        break missingId;
      }

      // Reached only after all 43 lookups succeed. The root cast comes last, so a layout with
      // every child present but a root of another type fails here with ClassCastException.
      return new RideItemBinding((FrameLayout) rootView, titleText, subtitleText, avatarView,
          actionButton, rowFirst, rowSecond, rowThird, rowFourth, rowFifth, rowSixth, rowSeventh,
          rowEighth, frameNinth, rowTenth, frameOne, frameTwo, frameThree, rowEleventh, rowTwelfth,
          tagsLayout, iconFirst, iconSecond, iconThird, listView, swipeMenu, firstLabel, secondLabel,
          thirdLabel, fourthLabel, fifthLabel, sixthLabel, seventhLabel, tagView, eighthLabel,
          ninthLabel, tagViewTwo, tenthLabel, eleventhLabel, twelfthLabel, thirteenthLabel,
          fourteenthLabel, fifteenthLabel, sixteenthLabel);
    }
    // getResourceName turns the saved int into the package:type/entry form, which is readable in
    // the message where the raw int is not.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported by throwing instead of returning null, so callers never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
