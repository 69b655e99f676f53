/*
 * Binds the driver_city_priority_fragment layout: a ConstraintLayout root holding a ComposeView, a
 * NestedScrollView, a SwipyRefreshLayout, a RecyclerView, a loader ProgressBar, and numbered
 * labels, titles, captions, values and icons plus a row container. The four
 * lorvo_vio_priority_container_* LinearLayouts and the four lorvo_vio_priority_progressbar_*
 * ProgressBars share the suffixes activity, experience, reputation and reviews. bind checks 26 ids
 * one after another and builds the object only if all are present, so each of the 26 public fields
 * is non-null once construction returns. bind is the only way to an instance, and both inflate
 * overloads call it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;
import com.obsazo.taxi.rides.core.ui.swipy_refresh.SwipyRefreshLayout;

/**
 * View binding of layout/driver_city_priority_fragment.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class DriverCityPriorityFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Hosts Compose content inside this view-based layout; it shows nothing until the caller sets
     * content on it.
     */
    @NonNull
    public final ComposeView compose;

    /**
     * Numbered text fields are labelOne to labelThree, titleOne and titleTwo, captionOne and
     * captionTwo, and valueTwo to valueFour; the number is part of each id, so label_two and
     * value_two are separate views.
     */
    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final TextView labelTwo;

    /**
     * A progress indicator distinct from the four lorvo_vio_priority_progressbar_* bars; each is
     * looked up under its own id.
     */
    @NonNull
    public final ProgressBar loader;

    /**
     * Typed as ImageView though its id contains textview; bind casts by the declared type, so the
     * layout must use an ImageView or a subclass here.
     */
    @NonNull
    public final ImageView lorvoVioPriorityTextviewPriorityIcon;

    @NonNull
    public final RecyclerView recyclerList;

    /**
     * The binding holds the scroll container and the refresh layout as separate fields; bind does
     * not check how they are nested, only that both ids exist under the root.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * SwipyRefreshLayout is the app's own class from its core ui package; the field is typed to
     * it, so a layout using a different refresh class fails bind with ClassCastException.
     */
    @NonNull
    public final SwipyRefreshLayout swipeLayout;

    @NonNull
    public final TextView titleOne;

    @NonNull
    public final TextView titleTwo;

    @NonNull
    public final TextView valueTwo;

    @NonNull
    public final ImageView iconOne;

    /**
     * A LinearLayout, so rows can be added to or removed from it at runtime through the ViewGroup
     * methods.
     */
    @NonNull
    public final LinearLayout rowContainer;

    /**
     * These four containers pair by suffix with the four progress bars further down: activity,
     * experience, reputation and reviews.
     */
    @NonNull
    public final LinearLayout lorvoVioPriorityContainerActivity;

    @NonNull
    public final LinearLayout lorvoVioPriorityContainerExperience;

    @NonNull
    public final LinearLayout lorvoVioPriorityContainerReputation;

    @NonNull
    public final LinearLayout lorvoVioPriorityContainerReviews;

    @NonNull
    public final TextView captionOne;

    @NonNull
    public final TextView captionTwo;

    @NonNull
    public final TextView valueThree;

    @NonNull
    public final TextView valueFour;

    /**
     * Progress bars for the same four suffixes as the containers; their ids are checked last, so
     * they are reported missing only when every other view was found.
     */
    @NonNull
    public final ProgressBar lorvoVioPriorityProgressbarActivity;

    @NonNull
    public final ProgressBar lorvoVioPriorityProgressbarExperience;

    @NonNull
    public final ProgressBar lorvoVioPriorityProgressbarReputation;

    @NonNull
    public final ProgressBar lorvoVioPriorityProgressbarReviews;

    /**
     * Private constructor with 27 parameters, the root plus 26 views; its order must match the
     * argument list in bind, and neighbouring parameters of the same type, such as labelOne,
     * labelThree and labelTwo, would swap silently if reordered in one place only.
     */
    private DriverCityPriorityFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView compose, @NonNull TextView labelOne, @NonNull TextView labelThree, @NonNull TextView labelTwo, @NonNull ProgressBar loader, @NonNull ImageView lorvoVioPriorityTextviewPriorityIcon, @NonNull RecyclerView recyclerList, @NonNull NestedScrollView scrollView, @NonNull SwipyRefreshLayout swipeLayout, @NonNull TextView titleOne, @NonNull TextView titleTwo, @NonNull TextView valueTwo, @NonNull ImageView iconOne, @NonNull LinearLayout rowContainer, @NonNull LinearLayout lorvoVioPriorityContainerActivity, @NonNull LinearLayout lorvoVioPriorityContainerExperience, @NonNull LinearLayout lorvoVioPriorityContainerReputation, @NonNull LinearLayout lorvoVioPriorityContainerReviews, @NonNull TextView captionOne, @NonNull TextView captionTwo, @NonNull TextView valueThree, @NonNull TextView valueFour, @NonNull ProgressBar lorvoVioPriorityProgressbarActivity, @NonNull ProgressBar lorvoVioPriorityProgressbarExperience, @NonNull ProgressBar lorvoVioPriorityProgressbarReputation, @NonNull ProgressBar lorvoVioPriorityProgressbarReviews) {
        this.rootView = rootView;
        this.compose = compose;
        this.labelOne = labelOne;
        this.labelThree = labelThree;
        this.labelTwo = labelTwo;
        this.loader = loader;
        this.lorvoVioPriorityTextviewPriorityIcon = lorvoVioPriorityTextviewPriorityIcon;
        this.recyclerList = recyclerList;
        this.scrollView = scrollView;
        this.swipeLayout = swipeLayout;
        this.titleOne = titleOne;
        this.titleTwo = titleTwo;
        this.valueTwo = valueTwo;
        this.iconOne = iconOne;
        this.rowContainer = rowContainer;
        this.lorvoVioPriorityContainerActivity = lorvoVioPriorityContainerActivity;
        this.lorvoVioPriorityContainerExperience = lorvoVioPriorityContainerExperience;
        this.lorvoVioPriorityContainerReputation = lorvoVioPriorityContainerReputation;
        this.lorvoVioPriorityContainerReviews = lorvoVioPriorityContainerReviews;
        this.captionOne = captionOne;
        this.captionTwo = captionTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        this.lorvoVioPriorityProgressbarActivity = lorvoVioPriorityProgressbarActivity;
        this.lorvoVioPriorityProgressbarExperience = lorvoVioPriorityProgressbarExperience;
        this.lorvoVioPriorityProgressbarReputation = lorvoVioPriorityProgressbarReputation;
        this.lorvoVioPriorityProgressbarReviews = lorvoVioPriorityProgressbarReviews;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DriverCityPriorityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DriverCityPriorityFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached so the returned view is the ConstraintLayout root that bind
        // casts; when attachToParent is true it is added to parent afterwards, which requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.driver_city_priority_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DriverCityPriorityFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups follow this fixed sequence rather than field-name order: compose, label_one,
            // label_three, label_two, loader, the priority icon, recycler_list, scroll_view,
            // swipe_layout, title_one, title_two, value_two, icon_one, row_container, the four
            // containers, caption_one, caption_two, value_three, value_four and the four progress
            // bars.
            ComposeView compose = ViewBindings.findChildViewById(rootView, id = R.id.compose);
            if (compose == null) {
                break missingId;
            }

            TextView labelOne = ViewBindings.findChildViewById(rootView, id = R.id.label_one);
            if (labelOne == null) {
                break missingId;
            }

            // label_three is checked before label_two, so with both absent the exception names
            // label_three.
            TextView labelThree = ViewBindings.findChildViewById(rootView, id = R.id.label_three);
            if (labelThree == null) {
                break missingId;
            }

            TextView labelTwo = ViewBindings.findChildViewById(rootView, id = R.id.label_two);
            if (labelTwo == null) {
                break missingId;
            }

            ProgressBar loader = ViewBindings.findChildViewById(rootView, id = R.id.loader);
            if (loader == null) {
                break missingId;
            }

            ImageView lorvoVioPriorityTextviewPriorityIcon = ViewBindings.findChildViewById(rootView, id = R.id.lorvo_vio_priority_textview_priority_icon);
            if (lorvoVioPriorityTextviewPriorityIcon == null) {
                break missingId;
            }

            RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id = R.id.recycler_list);
            if (recyclerList == null) {
                break missingId;
            }

            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id = R.id.scroll_view);
            if (scrollView == null) {
                break missingId;
            }

            SwipyRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id = R.id.swipe_layout);
            if (swipeLayout == null) {
                break missingId;
            }

            TextView titleOne = ViewBindings.findChildViewById(rootView, id = R.id.title_one);
            if (titleOne == null) {
                break missingId;
            }

            TextView titleTwo = ViewBindings.findChildViewById(rootView, id = R.id.title_two);
            if (titleTwo == null) {
                break missingId;
            }

            TextView valueTwo = ViewBindings.findChildViewById(rootView, id = R.id.value_two);
            if (valueTwo == null) {
                break missingId;
            }

            ImageView iconOne = ViewBindings.findChildViewById(rootView, id = R.id.icon_one);
            if (iconOne == null) {
                break missingId;
            }

            // Found by id anywhere below the root, not only as a direct child, so nesting inside
            // the scroll view or refresh layout does not affect the lookup.
            LinearLayout rowContainer = ViewBindings.findChildViewById(rootView, id = R.id.row_container);
            if (rowContainer == null) {
                break missingId;
            }

            LinearLayout lorvoVioPriorityContainerActivity = ViewBindings.findChildViewById(rootView, id = R.id.lorvo_vio_priority_container_activity);
            if (lorvoVioPriorityContainerActivity == null) {
                break missingId;
            }

            LinearLayout lorvoVioPriorityContainerExperience = ViewBindings.findChildViewById(rootView, id = R.id.lorvo_vio_priority_container_experience);
            if (lorvoVioPriorityContainerExperience == null) {
                break missingId;
            }

            LinearLayout lorvoVioPriorityContainerReputation = ViewBindings.findChildViewById(rootView, id = R.id.lorvo_vio_priority_container_reputation);
            if (lorvoVioPriorityContainerReputation == null) {
                break missingId;
            }

            LinearLayout lorvoVioPriorityContainerReviews = ViewBindings.findChildViewById(rootView, id = R.id.lorvo_vio_priority_container_reviews);
            if (lorvoVioPriorityContainerReviews == null) {
                break missingId;
            }

            TextView captionOne = ViewBindings.findChildViewById(rootView, id = R.id.caption_one);
            if (captionOne == null) {
                break missingId;
            }

            TextView captionTwo = ViewBindings.findChildViewById(rootView, id = R.id.caption_two);
            if (captionTwo == null) {
                break missingId;
            }

            TextView valueThree = ViewBindings.findChildViewById(rootView, id = R.id.value_three);
            if (valueThree == null) {
                break missingId;
            }

            TextView valueFour = ViewBindings.findChildViewById(rootView, id = R.id.value_four);
            if (valueFour == null) {
                break missingId;
            }

            ProgressBar lorvoVioPriorityProgressbarActivity = ViewBindings.findChildViewById(rootView, id = R.id.lorvo_vio_priority_progressbar_activity);
            if (lorvoVioPriorityProgressbarActivity == null) {
                break missingId;
            }

            ProgressBar lorvoVioPriorityProgressbarExperience = ViewBindings.findChildViewById(rootView, id = R.id.lorvo_vio_priority_progressbar_experience);
            if (lorvoVioPriorityProgressbarExperience == null) {
                break missingId;
            }

            ProgressBar lorvoVioPriorityProgressbarReputation = ViewBindings.findChildViewById(rootView, id = R.id.lorvo_vio_priority_progressbar_reputation);
            if (lorvoVioPriorityProgressbarReputation == null) {
                break missingId;
            }

            ProgressBar lorvoVioPriorityProgressbarReviews = ViewBindings.findChildViewById(rootView, id = R.id.lorvo_vio_priority_progressbar_reviews);
            if (lorvoVioPriorityProgressbarReviews == null) {
                break missingId;
            }

            // Reached only after all 26 lookups succeed; a break from any one of them skips this
            // line and the root cast.
            return new DriverCityPriorityFragmentBinding((ConstraintLayout) rootView, compose, labelOne, labelThree, labelTwo, loader, lorvoVioPriorityTextviewPriorityIcon, recyclerList, scrollView, swipeLayout, titleOne, titleTwo, valueTwo, iconOne, rowContainer, lorvoVioPriorityContainerActivity, lorvoVioPriorityContainerExperience, lorvoVioPriorityContainerReputation, lorvoVioPriorityContainerReviews, captionOne, captionTwo, valueThree, valueFour, lorvoVioPriorityProgressbarActivity, lorvoVioPriorityProgressbarExperience, lorvoVioPriorityProgressbarReputation, lorvoVioPriorityProgressbarReviews);
        }
        // Example: a layout missing only lorvo_vio_priority_progressbar_reviews passes 25 lookups,
        // breaks on the 26th, and throws with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException with the text Missing required view with ID: followed by
        // the name, so callers catching by type see it as a null failure rather than a resource
        // error.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
