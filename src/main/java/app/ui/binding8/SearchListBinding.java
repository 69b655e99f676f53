/*
 * Inflates a layout whose root is a LinearLayout and binds an EditText, a ListView, a LoaderView,
 * a TextView and a Toolbar. bind checks the five ids in sequence and hands every found view to the
 * private constructor. The first missing one ends the walk with a NullPointerException carrying
 * its resource name, so later ids are not checked.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.ui.loader.LoaderView;

public final class SearchListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LoaderView loader;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the views as given with no checks. The non-null guarantee comes from bind, its only
   * caller.
   */
  private SearchListBinding(@NonNull LinearLayout rootView, @NonNull EditText searchInput,
      @NonNull ListView listView, @NonNull LoaderView loader, @NonNull TextView emptyText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.listView = listView;
    this.loader = loader;
    this.emptyText = emptyText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind was given, which is the inflated layout root, not
    // the parent passed to inflate.
    return rootView;
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false here means inflate returns the layout root itself, which bind needs as
    // rootView.
    View root = inflater.inflate(2131558455, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error below.
    int id;
    missingId: {
      id = 2131362164;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = 2131362165;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = 2131362166;
      LoaderView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = 2131362167;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = 2131362168;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast only here, after every child lookup. A root that is not a LinearLayout
      // passes the lookups and then throws ClassCastException.
      return new SearchListBinding((LinearLayout) rootView, searchInput, listView, loader,
          emptyText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
