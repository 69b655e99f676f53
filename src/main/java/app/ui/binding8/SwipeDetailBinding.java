/*
 * Inflates a layout whose root is a SwipyRefreshLayout and binds thirty public views, twenty-nine
 * of them found by id under that root. They range from a ComposeView and two cards to progress
 * bars, text, a RecyclerView, a LoaderView and a NestedScrollView. inflate creates the root and
 * passes it to bind, which looks up each child id in a fixed order. It stops at the first id with
 * no view and throws a NullPointerException that names it. The root fills two slots, the private
 * rootView returned by getRoot and the public swipeLayout field, which are the same object.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.ui.loader.LoaderView;
import com.obsazo.taxi.rides.core.ui.swipy_refresh.SwipyRefreshLayout;

public final class SwipeDetailBinding implements ViewBinding {
  /**
   * Same object as swipeLayout. It is kept private and returned by getRoot as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final SwipyRefreshLayout rootView;

  /**
   * Hosts Compose content inside this view hierarchy. The binding only finds it and sets no
   * content.
   */
  @NonNull
  public final ComposeView compose;

  /**
   * headerCard and detailCard are both CardViews, told apart only by their ids in bind.
   */
  @NonNull
  public final CardView headerCard;

  @NonNull
  public final LinearLayout infoBlockOne;

  @NonNull
  public final LinearLayout infoBlockTwo;

  @NonNull
  public final LinearLayout infoBlockThree;

  @NonNull
  public final LinearLayout infoBlockFour;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final CardView detailCard;

  @NonNull
  public final TextView titleOne;

  @NonNull
  public final TextView titleTwo;

  @NonNull
  public final LinearLayout rowContainer;

  @NonNull
  public final ProgressBar progressOne;

  @NonNull
  public final ProgressBar progressTwo;

  @NonNull
  public final ProgressBar progressThree;

  @NonNull
  public final ProgressBar progressFour;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final LoaderView loader;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Not a child: bind assigns the root itself here, so this field and getRoot return the same
   * SwipyRefreshLayout.
   */
  @NonNull
  public final SwipyRefreshLayout swipeLayout;

  @NonNull
  public final TextView captionOne;

  @NonNull
  public final TextView captionTwo;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final TextView valueOne;

  @NonNull
  public final TextView valueTwo;

  @NonNull
  public final TextView valueThree;

  @NonNull
  public final TextView valueFour;

  /**
   * Parameter order mirrors both the field order and the order in which bind finds the views. With
   * thirty-one arguments of few distinct types, a swapped pair of TextViews would still compile,
   * so changes must keep the constructor and the call in bind aligned.
   */
  private SwipeDetailBinding(@NonNull SwipyRefreshLayout rootView, @NonNull ComposeView compose,
      @NonNull CardView headerCard, @NonNull LinearLayout infoBlockOne,
      @NonNull LinearLayout infoBlockTwo, @NonNull LinearLayout infoBlockThree,
      @NonNull LinearLayout infoBlockFour, @NonNull ImageView iconOne,
      @NonNull CardView detailCard, @NonNull TextView titleOne, @NonNull TextView titleTwo,
      @NonNull LinearLayout rowContainer, @NonNull ProgressBar progressOne,
      @NonNull ProgressBar progressTwo, @NonNull ProgressBar progressThree,
      @NonNull ProgressBar progressFour, @NonNull TextView labelOne, @NonNull TextView labelTwo,
      @NonNull TextView labelThree, @NonNull LinearLayout listContainer,
      @NonNull RecyclerView recyclerList, @NonNull LoaderView loader,
      @NonNull NestedScrollView scrollView, @NonNull SwipyRefreshLayout swipeLayout,
      @NonNull TextView captionOne, @NonNull TextView captionTwo, @NonNull ImageView iconTwo,
      @NonNull TextView valueOne, @NonNull TextView valueTwo, @NonNull TextView valueThree,
      @NonNull TextView valueFour) {
    this.rootView = rootView;
    this.compose = compose;
    this.headerCard = headerCard;
    this.infoBlockOne = infoBlockOne;
    this.infoBlockTwo = infoBlockTwo;
    this.infoBlockThree = infoBlockThree;
    this.infoBlockFour = infoBlockFour;
    this.iconOne = iconOne;
    this.detailCard = detailCard;
    this.titleOne = titleOne;
    this.titleTwo = titleTwo;
    this.rowContainer = rowContainer;
    this.progressOne = progressOne;
    this.progressTwo = progressTwo;
    this.progressThree = progressThree;
    this.progressFour = progressFour;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.listContainer = listContainer;
    this.recyclerList = recyclerList;
    this.loader = loader;
    this.scrollView = scrollView;
    this.swipeLayout = swipeLayout;
    this.captionOne = captionOne;
    this.captionTwo = captionTwo;
    this.iconTwo = iconTwo;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.valueThree = valueThree;
    this.valueFour = valueFour;
  }

  @Override
  @NonNull
  public SwipyRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root; the caller places getRoot into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the SwipyRefreshLayout root that
    // bind expects, never the parent.
    View root = inflater.inflate(2131558627, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error below.
    int id;
    missingId: {
      // Each step sets id before its lookup, so a break leaves id at the view that was missing.
      // For example, if headerCard is absent, id holds its id and compose is the only view found.
      id = 2131362417;
      ComposeView compose = ViewBindings.findChildViewById(rootView, id);
      if (compose == null) {
        break missingId;
      }

      id = 2131362718;
      CardView headerCard = ViewBindings.findChildViewById(rootView, id);
      if (headerCard == null) {
        break missingId;
      }

      id = 2131362719;
      // The four info blocks are checked one by one, so only the first missing block is reported.
      LinearLayout infoBlockOne = ViewBindings.findChildViewById(rootView, id);
      if (infoBlockOne == null) {
        break missingId;
      }

      id = 2131362720;
      LinearLayout infoBlockTwo = ViewBindings.findChildViewById(rootView, id);
      if (infoBlockTwo == null) {
        break missingId;
      }

      id = 2131362721;
      LinearLayout infoBlockThree = ViewBindings.findChildViewById(rootView, id);
      if (infoBlockThree == null) {
        break missingId;
      }

      id = 2131362722;
      LinearLayout infoBlockFour = ViewBindings.findChildViewById(rootView, id);
      if (infoBlockFour == null) {
        break missingId;
      }

      id = 2131362723;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = 2131362725;
      CardView detailCard = ViewBindings.findChildViewById(rootView, id);
      if (detailCard == null) {
        break missingId;
      }

      id = 2131362726;
      TextView titleOne = ViewBindings.findChildViewById(rootView, id);
      if (titleOne == null) {
        break missingId;
      }

      id = 2131362727;
      TextView titleTwo = ViewBindings.findChildViewById(rootView, id);
      if (titleTwo == null) {
        break missingId;
      }

      id = 2131362728;
      // rowContainer sits between the titles and the progress bars in lookup order. That order
      // only affects which id is reported when several are missing.
      LinearLayout rowContainer = ViewBindings.findChildViewById(rootView, id);
      if (rowContainer == null) {
        break missingId;
      }

      id = 2131362729;
      // Four ProgressBars are required. bind only finds them, so their values stay as the layout
      // set them.
      ProgressBar progressOne = ViewBindings.findChildViewById(rootView, id);
      if (progressOne == null) {
        break missingId;
      }

      id = 2131362730;
      ProgressBar progressTwo = ViewBindings.findChildViewById(rootView, id);
      if (progressTwo == null) {
        break missingId;
      }

      id = 2131362731;
      ProgressBar progressThree = ViewBindings.findChildViewById(rootView, id);
      if (progressThree == null) {
        break missingId;
      }

      id = 2131362732;
      ProgressBar progressFour = ViewBindings.findChildViewById(rootView, id);
      if (progressFour == null) {
        break missingId;
      }

      id = 2131362733;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = 2131362734;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = 2131362735;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = 2131362736;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = 2131362737;
      // bind sets no adapter on the RecyclerView; that is left to the code using the binding.
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = 2131362738;
      LoaderView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = 2131362739;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // No lookup for this slot: findChildViewById searches the root's children, not the root
      // itself, so the root is cast instead. A root of another type throws ClassCastException
      // here, before the captions are checked.
      SwipyRefreshLayout swipeLayout = (SwipyRefreshLayout) rootView;

      // Lookups resume after the root slot. The remaining seven views are still required, and the
      // first missing one is reported as before.
      id = 2131362741;
      TextView captionOne = ViewBindings.findChildViewById(rootView, id);
      if (captionOne == null) {
        break missingId;
      }

      id = 2131362742;
      TextView captionTwo = ViewBindings.findChildViewById(rootView, id);
      if (captionTwo == null) {
        break missingId;
      }

      id = 2131362743;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = 2131362744;
      TextView valueOne = ViewBindings.findChildViewById(rootView, id);
      if (valueOne == null) {
        break missingId;
      }

      id = 2131362745;
      TextView valueTwo = ViewBindings.findChildViewById(rootView, id);
      if (valueTwo == null) {
        break missingId;
      }

      id = 2131362746;
      TextView valueThree = ViewBindings.findChildViewById(rootView, id);
      if (valueThree == null) {
        break missingId;
      }

      id = 2131362747;
      // Last of the twenty-nine lookups; passing it means every child id resolved to a view.
      TextView valueFour = ViewBindings.findChildViewById(rootView, id);
      if (valueFour == null) {
        break missingId;
      }

      // rootView is cast again to fill the private root. It is the same object already cast for
      // swipeLayout, so this cast cannot fail.
      return new SwipeDetailBinding((SwipyRefreshLayout) rootView, compose, headerCard,
          infoBlockOne, infoBlockTwo, infoBlockThree, infoBlockFour, iconOne, detailCard, titleOne,
          titleTwo, rowContainer, progressOne, progressTwo, progressThree, progressFour, labelOne,
          labelTwo, labelThree, listContainer, recyclerList, loader, scrollView, swipeLayout,
          captionOne, captionTwo, iconTwo, valueOne, valueTwo, valueThree, valueFour);
    }
    // Reached only by a break. getResourceName turns id into its package:type/entry name for the
    // message, and throws Resources.NotFoundException if the id is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
