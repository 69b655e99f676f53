/*
 * Binds the recycler_refresh layout, a ConstraintLayout root, to a RecyclerView, a
 * SwipyRefreshLayout, an empty-state text, a LoaderView, a CardView, and title and subtitle texts.
 * Either inflate overload inflates the layout and delegates to bind. bind resolves the seven
 * children by id and constructs the binding only when all of them are present, otherwise throwing
 * a NullPointerException that names the first missing id.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.ui.loader.LoaderView;
import com.obsazo.taxi.rides.core.ui.swipy_refresh.SwipyRefreshLayout;

public final class RecyclerRefreshBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  /**
   * Held alongside recyclerView and loader; the binding sets no visibility itself, so choosing
   * which of them is shown is left to callers.
   */
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LoaderView loader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipyRefreshLayout refreshLayout;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  /**
   * Private, so bind is the only source of instances. emptyText, subtitleView and titleView are
   * all TextViews passed by position, so swapping them at the call in bind would compile but wire
   * the wrong views.
   */
  private RecyclerRefreshBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull TextView emptyText, @NonNull LoaderView loader, @NonNull RecyclerView recyclerView,
      @NonNull SwipyRefreshLayout refreshLayout, @NonNull TextView subtitleView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.card = card;
    this.emptyText = emptyText;
    this.loader = loader;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent and attachToRoot false, the inflater uses the parent only to build
    // layout parameters for the root; the root is added to it below when requested.
    View root = inflater.inflate(R.layout.recycler_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerRefreshBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups stop at the first null, so their order decides which id the error names: if
    // refresh_layout and card were both missing, card would be reported, since it is checked
    // first.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.loader;
      LoaderView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipyRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other
      // type.
      return new RecyclerRefreshBinding((ConstraintLayout) rootView, card, emptyText, loader,
          recyclerView, refreshLayout, subtitleView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
