/*
 * Holds the tender-bidding layout's root and four child views in final fields, so callers reach
 * them without repeated lookups. Both inflate overloads build the root from the layout resource
 * and pass it to bind. Bind finds each child by id in a fixed order and calls the private
 * constructor only when all four were found. Otherwise it throws a NullPointerException naming the
 * missing id, so a constructed instance never holds a null view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/driver_city_tender_bidding_layout.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class DriverCityTenderBiddingLayoutBinding implements ViewBinding {
    /**
     * Kept private and handed out through getRoot, which returns it typed as a ConstraintLayout
     * rather than a plain View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView driversAvatarsRecView;

    @NonNull
    public final ProgressBar progress;

    /**
     * Declared as a plain View, so only View methods can be called on it without a cast.
     */
    @NonNull
    public final View tenderCompetitorsTxt;

    @NonNull
    public final TextView titleText;

    private DriverCityTenderBiddingLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView driversAvatarsRecView, @NonNull ProgressBar progress, @NonNull View tenderCompetitorsTxt, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.driversAvatarsRecView = driversAvatarsRecView;
        this.progress = progress;
        this.tenderCompetitorsTxt = tenderCompetitorsTxt;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DriverCityTenderBiddingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DriverCityTenderBiddingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the call returns the layout's
        // own root rather than the parent. The parent still supplies LayoutParams, and addView
        // below attaches the root. When attachToParent is true, parent must be non-null because
        // addView is called on it.
        View root = inflater.inflate(R.layout.driver_city_tender_bidding_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DriverCityTenderBiddingLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            RecyclerView driversAvatarsRecView = ViewBindings.findChildViewById(rootView, id = R.id.drivers_avatars_rec_view);
            if (driversAvatarsRecView == null) {
                break missingId;
            }

            ProgressBar progress = ViewBindings.findChildViewById(rootView, id = R.id.progress);
            if (progress == null) {
                break missingId;
            }

            View tenderCompetitorsTxt = ViewBindings.findChildViewById(rootView, id = R.id.tender_competitors_txt);
            if (tenderCompetitorsTxt == null) {
                break missingId;
            }

            TextView titleText = ViewBindings.findChildViewById(rootView, id = R.id.title_text);
            if (titleText == null) {
                break missingId;
            }

            return new DriverCityTenderBiddingLayoutBinding((ConstraintLayout) rootView, driversAvatarsRecView, progress, tenderCompetitorsTxt, titleText);
        }
        // After a break, id still holds the last id assigned, which is the one whose lookup
        // failed. For example, if the progress bar is missing, id is the progress id and
        // getResourceName gives its full package:id/progress style name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
