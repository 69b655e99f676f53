/*
 * Inflates a layout rooted at a LinearLayout and binds sixteen required children. These include a
 * WebView, a Button, a ListView, a LoaderView, arrow and badge images and several nested layouts.
 * inflate creates and optionally attaches the root; then bind fills the final fields once, or
 * throws and names the first missing child. Its lookup sequence closely follows
 * WebDetailBinding's, with infoLayout and arrowImage in place of that class's details, summary and
 * price views.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.ui.loader.LoaderView;

public final class WebListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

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
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LoaderView loaderView;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final LinearLayout badgeLayout;

  /**
   * Private, called only from bind once all sixteen views have been found, so no field is ever
   * null.
   */
  private WebListBinding(@NonNull LinearLayout root, @NonNull WebView webView,
      @NonNull Button actionButton, @NonNull LinearLayout contentLayout,
      @NonNull ImageView iconImage, @NonNull LinearLayout headerLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull LinearLayout infoLayout, @NonNull TextView valueText,
      @NonNull ImageView arrowImage, @NonNull LinearLayout footerLayout,
      @NonNull ListView listView, @NonNull LoaderView loaderView, @NonNull TextView badgeText,
      @NonNull ImageView badgeImage, @NonNull LinearLayout badgeLayout) {
    this.root = root;
    this.webView = webView;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.infoLayout = infoLayout;
    this.valueText = valueText;
    this.arrowImage = arrowImage;
    this.footerLayout = footerLayout;
    this.listView = listView;
    this.loaderView = loaderView;
    this.badgeText = badgeText;
    this.badgeImage = badgeImage;
    this.badgeLayout = badgeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WebListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params derived from a parent and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; attaching happens through the addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(2131558701, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // id always holds the id of the lookup in progress, so a break carries it to the throw; if
    // arrowImage is missing, the message names 2131362948 and the views after it are skipped.
    missingId: {
      id = 2131361935;
      // The variable's type sets the type that findChildViewById returns, so a view of another
      // class under this id throws ClassCastException instead of yielding null.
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

      // infoLayout and arrowImage, at 2131362948, are the two lookups here with no counterpart in
      // WebDetailBinding.
      id = 2131362879;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = 2131362947;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131362948;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = 2131362949;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The ListView is matched by the platform id android.R.id.list, so the layout must use that
      // id for it.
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

      // The three badge views reuse the ids that WebDetailBinding binds as priceSix, stateImage
      // and stateLayout.
      id = 2131363927;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = 2131363928;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = 2131363929;
      LinearLayout badgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (badgeLayout == null) {
        break missingId;
      }

      // Reached only after every lookup has passed; the root is cast last, so a root that is not a
      // LinearLayout fails with ClassCastException here.
      return new WebListBinding((LinearLayout) rootView, webView, actionButton, contentLayout,
          iconImage, headerLayout, titleText, subtitleText, infoLayout, valueText, arrowImage,
          footerLayout, listView, loaderView, badgeText, badgeImage, badgeLayout);
    }
    // The failing id becomes its resource name, so the message shows a readable name instead of a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
