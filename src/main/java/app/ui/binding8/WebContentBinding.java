/*
 * Binds the web_content layout, a LinearLayout root, to seventeen children. These span a WebView
 * with its empty state and refresh button, a ListView inside its own container, a footer, a button
 * row, a loader, and title, subtitle and icon views. Inflating through either overload and binding
 * an existing view both end in bind, which finds every child by id before building the instance
 * through the private constructor. One child is found by the platform list id rather than by an id
 * from the app's R class. A missing child of either kind raises a NullPointerException that names
 * it.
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

public final class WebContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final ImageView footerIcon;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView icon;

  /**
   * Bound through android.R.id.list, so the layout must give this ListView the framework id rather
   * than an app-defined one.
   */
  @NonNull
  public final ListView list;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final LoaderView loader;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  /**
   * Returned exactly as looked up; the binding applies no WebView settings, so any configuration
   * is left to callers.
   */
  @NonNull
  public final WebView web;

  @NonNull
  public final ImageView webEmptyIcon;

  @NonNull
  public final LinearLayout webEmptyView;

  /**
   * A TextView, unlike webEmptyView, which is a LinearLayout; the two are separate children found
   * by separate ids.
   */
  @NonNull
  public final TextView webEmptyView2;

  @NonNull
  public final Button webRefreshButton;

  /**
   * Private, so bind is the only caller, which keeps every field non-null. Five LinearLayouts,
   * three ImageViews, four TextViews and two Buttons are passed by position, so a swap between
   * same-typed arguments at the call in bind would compile and silently wire the wrong views.
   */
  private WebContentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout buttonContainer,
      @NonNull LinearLayout container, @NonNull Button firstButton,
      @NonNull LinearLayout footerContainer, @NonNull ImageView footerIcon,
      @NonNull TextView footerText, @NonNull ImageView icon, @NonNull ListView list,
      @NonNull LinearLayout listContainer, @NonNull LoaderView loader,
      @NonNull TextView subtitleView, @NonNull TextView titleView, @NonNull WebView web,
      @NonNull ImageView webEmptyIcon, @NonNull LinearLayout webEmptyView,
      @NonNull TextView webEmptyView2, @NonNull Button webRefreshButton) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.container = container;
    this.firstButton = firstButton;
    this.footerContainer = footerContainer;
    this.footerIcon = footerIcon;
    this.footerText = footerText;
    this.icon = icon;
    this.list = list;
    this.listContainer = listContainer;
    this.loader = loader;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.web = web;
    this.webEmptyIcon = webEmptyIcon;
    this.webEmptyView = webEmptyView;
    this.webEmptyView2 = webEmptyView2;
    this.webRefreshButton = webRefreshButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here, since attachToRoot is false; attaching is a
    // separate step below.
    View root = inflater.inflate(R.layout.web_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first of the seventeen lookups to return null breaks to the throw, so the order fixes
    // which id is named: if web and container were both missing, web would be reported.
    missingId: {
      id = R.id.web;
      WebView web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      id = R.id.web_empty_icon;
      ImageView webEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (webEmptyIcon == null) {
        break missingId;
      }

      id = R.id.web_empty_view;
      LinearLayout webEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (webEmptyView == null) {
        break missingId;
      }

      id = R.id.web_empty_view_2;
      TextView webEmptyView2 = ViewBindings.findChildViewById(rootView, id);
      if (webEmptyView2 == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.list_container;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.footer_icon;
      ImageView footerIcon = ViewBindings.findChildViewById(rootView, id);
      if (footerIcon == null) {
        break missingId;
      }

      id = R.id.footer_container;
      LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.first_button;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.web_refresh_button;
      Button webRefreshButton = ViewBindings.findChildViewById(rootView, id);
      if (webRefreshButton == null) {
        break missingId;
      }

      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      // This is the framework list id, so when this lookup fails, getResourceName reports a name
      // in the android package rather than the app's.
      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loader;
      LoaderView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; otherwise the cast throws ClassCastException.
      return new WebContentBinding((LinearLayout) rootView, buttonContainer, container, firstButton,
          footerContainer, footerIcon, footerText, icon, list, listContainer, loader, subtitleView,
          titleView, web, webEmptyIcon, webEmptyView, webEmptyView2, webRefreshButton);
    }
    // Reached only through a break, which makes id the value of the failed lookup; an id with no
    // resource entry would make getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
