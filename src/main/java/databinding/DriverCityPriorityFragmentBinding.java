package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

/**
 * View binding of layout/driver_city_priority_fragment.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class DriverCityPriorityFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ComposeView compose;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final ProgressBar loader;

    @NonNull
    public final ImageView lorvoVioPriorityTextviewPriorityIcon;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final FrameLayout swipeLayout;

    @NonNull
    public final TextView titleOne;

    @NonNull
    public final TextView titleTwo;

    @NonNull
    public final TextView valueTwo;

    private DriverCityPriorityFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView compose, @NonNull TextView labelOne, @NonNull TextView labelThree, @NonNull TextView labelTwo, @NonNull ProgressBar loader, @NonNull ImageView lorvoVioPriorityTextviewPriorityIcon, @NonNull RecyclerView recyclerList, @NonNull NestedScrollView scrollView, @NonNull FrameLayout swipeLayout, @NonNull TextView titleOne, @NonNull TextView titleTwo, @NonNull TextView valueTwo) {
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
            ComposeView compose = ViewBindings.findChildViewById(rootView, id = R.id.compose);
            if (compose == null) {
                break missingId;
            }

            TextView labelOne = ViewBindings.findChildViewById(rootView, id = R.id.label_one);
            if (labelOne == null) {
                break missingId;
            }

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

            FrameLayout swipeLayout = ViewBindings.findChildViewById(rootView, id = R.id.swipe_layout);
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

            return new DriverCityPriorityFragmentBinding((ConstraintLayout) rootView, compose, labelOne, labelThree, labelTwo, loader, lorvoVioPriorityTextviewPriorityIcon, recyclerList, scrollView, swipeLayout, titleOne, titleTwo, valueTwo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
