/*
 * Binds the driver rating layout: a ConstraintLayout root holding five star-count TextViews, an
 * empty-state view, a scroll view, a review list and a toolbar. The inflate overloads produce the
 * root and hand it to bind. Bind fetches the nine children by id one after another and stops at
 * the first absent one. It then throws a NullPointerException naming that id, so a returned
 * instance always has every field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/driver_rating.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class DriverRatingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView fiveStar;

    @NonNull
    public final TextView fourStar;

    /**
     * Declared as a plain View, so it can be shown or hidden without knowing its concrete layout
     * type.
     */
    @NonNull
    public final View linearLayoutRatingEmpty;

    @NonNull
    public final TextView oneStar;

    @NonNull
    public final RecyclerView recyclerViewRatingDriver;

    /**
     * Scroll container kept as a field alongside the list and the star counts, which are all
     * looked up from the same root.
     */
    @NonNull
    public final NestedScrollView scrollViewRatingRoot;

    @NonNull
    public final TextView threeStar;

    @NonNull
    public final MaterialToolbar toolbarRating;

    @NonNull
    public final TextView twoStar;

    private DriverRatingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView fiveStar, @NonNull TextView fourStar, @NonNull View linearLayoutRatingEmpty, @NonNull TextView oneStar, @NonNull RecyclerView recyclerViewRatingDriver, @NonNull NestedScrollView scrollViewRatingRoot, @NonNull TextView threeStar, @NonNull MaterialToolbar toolbarRating, @NonNull TextView twoStar) {
        this.rootView = rootView;
        this.fiveStar = fiveStar;
        this.fourStar = fourStar;
        this.linearLayoutRatingEmpty = linearLayoutRatingEmpty;
        this.oneStar = oneStar;
        this.recyclerViewRatingDriver = recyclerViewRatingDriver;
        this.scrollViewRatingRoot = scrollViewRatingRoot;
        this.threeStar = threeStar;
        this.toolbarRating = toolbarRating;
        this.twoStar = twoStar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DriverRatingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DriverRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root parent-based LayoutParams
        // while keeping it as the returned view. addView then attaches it only when asked, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.driver_rating, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DriverRatingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in alphabetical order of field name, from five_star through two_star,
            // not in screen order. That order decides which id is reported: if one_star and
            // two_star are both missing, the message names one_star.
            TextView fiveStar = ViewBindings.findChildViewById(rootView, id = R.id.five_star);
            if (fiveStar == null) {
                break missingId;
            }

            TextView fourStar = ViewBindings.findChildViewById(rootView, id = R.id.four_star);
            if (fourStar == null) {
                break missingId;
            }

            View linearLayoutRatingEmpty = ViewBindings.findChildViewById(rootView, id = R.id.linear_layout_rating_empty);
            if (linearLayoutRatingEmpty == null) {
                break missingId;
            }

            TextView oneStar = ViewBindings.findChildViewById(rootView, id = R.id.one_star);
            if (oneStar == null) {
                break missingId;
            }

            RecyclerView recyclerViewRatingDriver = ViewBindings.findChildViewById(rootView, id = R.id.recycler_view_rating_driver);
            if (recyclerViewRatingDriver == null) {
                break missingId;
            }

            NestedScrollView scrollViewRatingRoot = ViewBindings.findChildViewById(rootView, id = R.id.scroll_view_rating_root);
            if (scrollViewRatingRoot == null) {
                break missingId;
            }

            TextView threeStar = ViewBindings.findChildViewById(rootView, id = R.id.three_star);
            if (threeStar == null) {
                break missingId;
            }

            MaterialToolbar toolbarRating = ViewBindings.findChildViewById(rootView, id = R.id.toolbar_rating);
            if (toolbarRating == null) {
                break missingId;
            }

            TextView twoStar = ViewBindings.findChildViewById(rootView, id = R.id.two_star);
            if (twoStar == null) {
                break missingId;
            }

            // The constructor argument order matches its parameter list, not the lookup order; a
            // swap between same-typed TextViews would compile but bind the wrong star count.
            return new DriverRatingBinding((ConstraintLayout) rootView, fiveStar, fourStar, linearLayoutRatingEmpty, oneStar, recyclerViewRatingDriver, scrollViewRatingRoot, threeStar, toolbarRating, twoStar);
        }
        // Converts the id left by the failed lookup into its full resource name for the exception
        // message. For example, a missing toolbar_rating yields a name ending in
        // id/toolbar_rating.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
