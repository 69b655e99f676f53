/*
 * Holds typed references to the children of the addressView layout, whose root is cast to a
 * LinearLayout. inflate expands the layout, optionally attaches it to a parent, and passes the
 * root to bind. bind looks up each of the 32 child IDs in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find. Only when every lookup succeeds does it
 * call the private constructor, so each public field of an existing binding refers to a found
 * view.
 */
package app.ui.binding6;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;

import com.obsazo.taxi.rides.core.ui.loader.LoaderView;

import resources.LayoutIds;
import resources.ViewIds;

public final class AddressViewBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that type; getRoot exposes it.
   */
  private final LinearLayout rootView;

  public final ImageView iconImage;

  public final LinearLayout contentLayout;

  public final ImageView closeIcon;

  public final Barrier topBarrier;

  public final Barrier middleBarrier;

  public final Barrier bottomBarrier;

  public final Button primaryButton;

  public final Button secondaryButton;

  public final Button tertiaryButton;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView captionText;

  public final ImageView mapIcon;

  /**
   * bind only finds the three RecyclerViews here, at recentList and at suggestionList; it sets no
   * adapter or layout manager, so the caller has to supply them.
   */
  public final RecyclerView addressList;

  public final TextView pinText;

  public final ImageView pinIcon;

  public final TextView hintText;

  public final LoaderView loaderView;

  public final TextView errorText;

  public final TextView amountText;

  public final TextView priceText;

  public final TextView etaText;

  public final TextView distanceText;

  public final RecyclerView recentList;

  public final Barrier footerBarrier;

  public final ImageView favoriteIcon;

  public final CardView infoCard;

  public final RecyclerView suggestionList;

  public final TextView footerText;

  public final Toolbar toolbar;

  public final LinearLayout actionLayout;

  public final TextView actionText;

  /**
   * Private, so instances come only from bind after all lookups have succeeded; the constructor
   * itself stores the arguments without checking them.
   */
  private AddressViewBinding(LinearLayout rootView, ImageView iconImage,
      LinearLayout contentLayout, ImageView closeIcon,
      Barrier topBarrier, Barrier middleBarrier, Barrier bottomBarrier,
      Button primaryButton, Button secondaryButton, Button tertiaryButton,
      TextView titleText, TextView subtitleText, TextView captionText,
      ImageView mapIcon, RecyclerView addressList, TextView pinText,
      ImageView pinIcon, TextView hintText, LoaderView loaderView,
      TextView errorText, TextView amountText, TextView priceText,
      TextView etaText, TextView distanceText, RecyclerView recentList,
      Barrier footerBarrier, ImageView favoriteIcon, CardView infoCard,
      RecyclerView suggestionList, TextView footerText, Toolbar toolbar,
      LinearLayout actionLayout, TextView actionText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.closeIcon = closeIcon;
    this.topBarrier = topBarrier;
    this.middleBarrier = middleBarrier;
    this.bottomBarrier = bottomBarrier;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.mapIcon = mapIcon;
    this.addressList = addressList;
    this.pinText = pinText;
    this.pinIcon = pinIcon;
    this.hintText = hintText;
    this.loaderView = loaderView;
    this.errorText = errorText;
    this.amountText = amountText;
    this.priceText = priceText;
    this.etaText = etaText;
    this.distanceText = distanceText;
    this.recentList = recentList;
    this.footerBarrier = footerBarrier;
    this.favoriteIcon = favoriteIcon;
    this.infoCard = infoCard;
    this.suggestionList = suggestionList;
    this.footerText = footerText;
    this.toolbar = toolbar;
    this.actionLayout = actionLayout;
    this.actionText = actionText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's layout_ attributes
    // against, so the caller must give the root layout params before adding it anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches separately, because inflating with
    // attach true returns the parent rather than the layout root that bind needs.
    View root = inflater.inflate(LayoutIds.addressView, parent, false);
    // parent must be non-null when attachToParent is true; otherwise addView is called on null and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run after attaching, so if a child is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static AddressViewBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // A break from this labeled block skips the final return and lands on the error path; the
    // block itself can only end by returning or by breaking.
    missingId: {
      // findChildViewById searches within rootView and returns null when nothing there has this
      // ID, which is the only case that reaches a break.
      id = ViewIds.iconImage;
      // The view type is taken from the variable; if a view of another class has this ID, the
      // assignment throws ClassCastException instead of the missing-view error.
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        // The lookups stop at the first miss. For example, if both closeIcon and toolbar are
        // absent, only closeIcon is named and toolbar is never searched for.
        break missingId;
      }

      id = ViewIds.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = ViewIds.topBarrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      // Barriers count as required as well, so a layout that lacks one of the four barrier IDs
      // fails here like any visible view would.
      if (topBarrier == null) {
        break missingId;
      }

      id = ViewIds.middleBarrier;
      Barrier middleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (middleBarrier == null) {
        break missingId;
      }

      id = ViewIds.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = ViewIds.primaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewIds.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ViewIds.tertiaryButton;
      Button tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = ViewIds.mapIcon;
      ImageView mapIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapIcon == null) {
        break missingId;
      }

      id = ViewIds.addressList;
      RecyclerView addressList = ViewBindings.findChildViewById(rootView, id);
      if (addressList == null) {
        break missingId;
      }

      id = ViewIds.pinText;
      TextView pinText = ViewBindings.findChildViewById(rootView, id);
      if (pinText == null) {
        break missingId;
      }

      id = ViewIds.pinIcon;
      ImageView pinIcon = ViewBindings.findChildViewById(rootView, id);
      if (pinIcon == null) {
        break missingId;
      }

      id = ViewIds.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ViewIds.loaderView;
      // LoaderView is looked up like the platform views; it must be that class or a subclass of it
      // for the assignment to succeed.
      LoaderView loaderView = ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      id = ViewIds.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = ViewIds.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = ViewIds.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.etaText;
      TextView etaText = ViewBindings.findChildViewById(rootView, id);
      if (etaText == null) {
        break missingId;
      }

      id = ViewIds.distanceText;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = ViewIds.recentList;
      RecyclerView recentList = ViewBindings.findChildViewById(rootView, id);
      if (recentList == null) {
        break missingId;
      }

      id = ViewIds.footerBarrier;
      Barrier footerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (footerBarrier == null) {
        break missingId;
      }

      id = ViewIds.favoriteIcon;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = ViewIds.infoCard;
      // The CardView must sit under rootView; the binding keeps no reference to the children
      // inside it.
      CardView infoCard = ViewBindings.findChildViewById(rootView, id);
      if (infoCard == null) {
        break missingId;
      }

      id = ViewIds.suggestionList;
      RecyclerView suggestionList = ViewBindings.findChildViewById(rootView, id);
      if (suggestionList == null) {
        break missingId;
      }

      id = ViewIds.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      // This is the appcompat Toolbar, so a platform android.widget.Toolbar at this ID fails the
      // cast.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.actionLayout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = ViewIds.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // Reached only when all 32 lookups returned a view. If the root is not a LinearLayout, the
      // cast throws ClassCastException even though every child was found.
      return new AddressViewBinding((LinearLayout) rootView, iconImage, contentLayout, closeIcon,
          topBarrier, middleBarrier, bottomBarrier, primaryButton, secondaryButton, tertiaryButton,
          titleText, subtitleText, captionText, mapIcon, addressList, pinText, pinIcon, hintText,
          loaderView, errorText, amountText, priceText, etaText, distanceText, recentList,
          footerBarrier, favoriteIcon, infoCard, suggestionList, footerText, toolbar, actionLayout,
          actionText);
    }
    // id still holds the failed lookup's ID, because each step assigns id before searching.
    // getResourceName turns it into the package:type/entry form, and it throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name, for example "Missing
    // required view with ID: " joined to the name of closeIcon's entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
