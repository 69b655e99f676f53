/*
 * Binds a payouts screen's views inside a ConstraintLayout: a toolbar, a RecyclerView, a TextView
 * and a ProgressBar whose ids begin lorvo_vio_payout_list, and a swipe_refresh view. Whichever
 * inflate overload is used, bind runs last and checks the five ids in sequence. Construction fails
 * as soon as one is absent, so a returned instance always holds five non-null views.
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
import com.google.android.material.appbar.MaterialToolbar;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/driver_city_payouts.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class DriverCityPayoutsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView lorvoVioPayoutListEmptyText;

    @NonNull
    public final ProgressBar lorvoVioPayoutListProgressBar;

    @NonNull
    public final RecyclerView recyclerViewPaymentPayouts;

    /**
     * Typed only as View; code that needs more than View methods must cast it to the class used in
     * the layout.
     */
    @NonNull
    public final View swipeRefresh;

    @NonNull
    public final MaterialToolbar toolbar;

    private DriverCityPayoutsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView lorvoVioPayoutListEmptyText, @NonNull ProgressBar lorvoVioPayoutListProgressBar, @NonNull RecyclerView recyclerViewPaymentPayouts, @NonNull View swipeRefresh, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.lorvoVioPayoutListEmptyText = lorvoVioPayoutListEmptyText;
        this.lorvoVioPayoutListProgressBar = lorvoVioPayoutListProgressBar;
        this.recyclerViewPaymentPayouts = recyclerViewPaymentPayouts;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DriverCityPayoutsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DriverCityPayoutsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching returns the layout root, which is what
        // bind expects to receive.
        View root = inflater.inflate(R.layout.driver_city_payouts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DriverCityPayoutsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // First of five lookups; a missing lorvo_vio_payout_list_empty_text is reported even
            // when later views are also missing.
            TextView lorvoVioPayoutListEmptyText = ViewBindings.findChildViewById(rootView, id = R.id.lorvo_vio_payout_list_empty_text);
            if (lorvoVioPayoutListEmptyText == null) {
                break missingId;
            }

            ProgressBar lorvoVioPayoutListProgressBar = ViewBindings.findChildViewById(rootView, id = R.id.lorvo_vio_payout_list_progress_bar);
            if (lorvoVioPayoutListProgressBar == null) {
                break missingId;
            }

            RecyclerView recyclerViewPaymentPayouts = ViewBindings.findChildViewById(rootView, id = R.id.recycler_view_payment_payouts);
            if (recyclerViewPaymentPayouts == null) {
                break missingId;
            }

            // Any view class passes here as long as the id matches, since the target type is View.
            View swipeRefresh = ViewBindings.findChildViewById(rootView, id = R.id.swipe_refresh);
            if (swipeRefresh == null) {
                break missingId;
            }

            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id = R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            // The root cast comes after all lookups, so a wrong root type surfaces as
            // ClassCastException rather than as the missing-view message.
            return new DriverCityPayoutsBinding((ConstraintLayout) rootView, lorvoVioPayoutListEmptyText, lorvoVioPayoutListProgressBar, recyclerViewPaymentPayouts, swipeRefresh, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Example: with only the toolbar absent, four lookups succeed and the fifth breaks out, so
        // the message ends in the resource name of R.id.toolbar.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
