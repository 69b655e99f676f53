/*
 * Inflates a layout whose root is a LinearLayout and binds two inner LinearLayouts, two TextViews
 * and a Toolbar. inflate leads to bind, which resolves the five ids one after another. It then
 * either passes all the views to the private constructor or throws a NullPointerException naming
 * the first id without a view.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null.
   */
  private ToolbarTextBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout header,
      @NonNull TextView title, @NonNull LinearLayout content, @NonNull TextView subtitle,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.header = header;
    this.title = title;
    this.content = content;
    this.subtitle = subtitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied below rather than here, so the inflater returns the layout root,
    // which is what bind needs.
    View root = inflater.inflate(2131558626, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error below.
    int id;
    missingId: {
      // Lookup order, not id value, decides which missing view is reported. The header is checked
      // first and the toolbar last.
      id = 2131362698;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = 2131362699;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131362700;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131362701;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131363252;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Because the root is cast last, a wrong root type surfaces as ClassCastException only after
      // all five children were found.
      return new ToolbarTextBinding((LinearLayout) rootView, header, title, content, subtitle,
          toolbar);
    }
    // id still holds the value set just before the failed lookup, for example the toolbar's id
    // when only the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
