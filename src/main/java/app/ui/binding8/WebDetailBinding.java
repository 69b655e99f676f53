/*
 * Inflates a layout rooted at a LinearLayout and binds twenty-two required children. Among them
 * are a WebView, a Button, a ListView, a LoaderView, six price text views and several nested
 * layouts. inflate creates the root and hands it to bind, which checks children one at a time. If
 * every child is present, bind builds the binding; otherwise it throws and names the first missing
 * child. Many of the same numeric ids are also looked up by WebListBinding's bind.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.ui.loader.LoaderView;

public final class WebDetailBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, returned as the LinearLayout that bind received.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * The first child looked up in bind; if it is absent, no other child is checked.
   */
  @NonNull
  public final WebView webView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RelativeLayout detailsLayout;

  @NonNull
  public final LinearLayout summaryLayout;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Found by the platform id android.R.id.list rather than an app-defined id.
   */
  @NonNull
  public final ListView listView;

  @NonNull
  public final LoaderView loaderView;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView priceOne;

  @NonNull
  public final TextView priceTwo;

  @NonNull
  public final TextView priceThree;

  @NonNull
  public final TextView priceFour;

  @NonNull
  public final TextView priceFive;

  @NonNull
  public final TextView priceSix;

  @NonNull
  public final ImageView stateImage;

  @NonNull
  public final LinearLayout stateLayout;

  private WebDetailBinding(@NonNull LinearLayout root, @NonNull WebView webView,
      @NonNull Button actionButton, @NonNull LinearLayout contentLayout,
      @NonNull ImageView iconImage, @NonNull LinearLayout headerLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull RelativeLayout detailsLayout, @NonNull LinearLayout summaryLayout,
      @NonNull TextView valueText, @NonNull LinearLayout footerLayout,
      @NonNull ListView listView, @NonNull LoaderView loaderView,
      @NonNull LinearLayout priceLayout, @NonNull TextView priceOne, @NonNull TextView priceTwo,
      @NonNull TextView priceThree, @NonNull TextView priceFour, @NonNull TextView priceFive,
      @NonNull TextView priceSix, @NonNull ImageView stateImage,
      @NonNull LinearLayout stateLayout) {
    this.root = root;
    this.webView = webView;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailsLayout = detailsLayout;
    this.summaryLayout = summaryLayout;
    this.valueText = valueText;
    this.footerLayout = footerLayout;
    this.listView = listView;
    this.loaderView = loaderView;
    this.priceLayout = priceLayout;
    this.priceOne = priceOne;
    this.priceTwo = priceTwo;
    this.priceThree = priceThree;
    this.priceFour = priceFour;
    this.priceFive = priceFive;
    this.priceSix = priceSix;
    this.stateImage = stateImage;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WebDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only to shape the root's layout params; the root joins
    // parent through addView below, which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(2131558702, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Each failed check breaks here with id holding the id just tried; for example, if loaderView
    // is absent the message names 2131363120, and the price and state views after it are never
    // looked up.
    missingId: {
      id = 2131361935;
      // findChildViewById returns a type inferred from the variable, so a view of the wrong class
      // under this id fails with ClassCastException rather than reaching the null check.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = 2131362007;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362008;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362421;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131362422;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131362424;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362817;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // detailsLayout and summaryLayout use ids that WebListBinding does not bind; the ids before
      // them, and those of valueText, footerLayout, the list and loaderView, match its lookups.
      id = 2131362941;
      RelativeLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = 2131362942;
      LinearLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = 2131362947;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131362949;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The platform list id sits among the app ids in this order, so a missing list is reported
      // only if every earlier child was found.
      id = android.R.id.list;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = 2131363120;
      LoaderView loaderView = ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      id = 2131363329;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      // The six price views are all TextView, so their position in the constructor call, not their
      // types, keeps them apart.
      id = 2131363531;
      TextView priceOne = ViewBindings.findChildViewById(rootView, id);
      if (priceOne == null) {
        break missingId;
      }

      id = 2131363532;
      TextView priceTwo = ViewBindings.findChildViewById(rootView, id);
      if (priceTwo == null) {
        break missingId;
      }

      id = 2131363533;
      TextView priceThree = ViewBindings.findChildViewById(rootView, id);
      if (priceThree == null) {
        break missingId;
      }

      id = 2131363534;
      TextView priceFour = ViewBindings.findChildViewById(rootView, id);
      if (priceFour == null) {
        break missingId;
      }

      id = 2131363535;
      TextView priceFive = ViewBindings.findChildViewById(rootView, id);
      if (priceFive == null) {
        break missingId;
      }

      // priceSix, stateImage and stateLayout use the same three ids that WebListBinding binds as
      // badgeText, badgeImage and badgeLayout.
      id = 2131363927;
      TextView priceSix = ViewBindings.findChildViewById(rootView, id);
      if (priceSix == null) {
        break missingId;
      }

      id = 2131363928;
      ImageView stateImage = ViewBindings.findChildViewById(rootView, id);
      if (stateImage == null) {
        break missingId;
      }

      id = 2131363929;
      LinearLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      // Runs only when all twenty-two lookups have succeeded; the root is cast to LinearLayout
      // here, after the children, so a wrong root type throws ClassCastException only once every
      // child has been found.
      return new WebDetailBinding((LinearLayout) rootView, webView, actionButton, contentLayout,
          iconImage, headerLayout, titleText, subtitleText, detailsLayout, summaryLayout, valueText,
          footerLayout, listView, loaderView, priceLayout, priceOne, priceTwo, priceThree,
          priceFour, priceFive, priceSix, stateImage, stateLayout);
    }
    // Converts the failing numeric id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
