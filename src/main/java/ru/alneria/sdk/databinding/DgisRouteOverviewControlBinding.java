/*
 * Gives typed access to the two text views of the route overview control, the distance one and the
 * duration one. Callers reach bind through inflate or directly. bind looks both up in that order
 * and builds the instance only when both exist, so neither field is ever null on a live object.
 */
package ru.alneria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/dgis_route_overview_control.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class DgisRouteOverviewControlBinding implements ViewBinding {
    /**
     * The same root object bind received, cast to ConstraintLayout; a root of another class throws
     * ClassCastException in bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView dgisNavigatorRouteOverviewDistanceTextView;

    @NonNull
    public final TextView dgisNavigatorRouteOverviewDurationTextView;

    private DgisRouteOverviewControlBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dgisNavigatorRouteOverviewDistanceTextView, @NonNull TextView dgisNavigatorRouteOverviewDurationTextView) {
        this.rootView = rootView;
        this.dgisNavigatorRouteOverviewDistanceTextView = dgisNavigatorRouteOverviewDistanceTextView;
        this.dgisNavigatorRouteOverviewDurationTextView = dgisNavigatorRouteOverviewDurationTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DgisRouteOverviewControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DgisRouteOverviewControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind gets the layout's own root. Attaching is a separate
        // addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dgis_route_overview_control, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DgisRouteOverviewControlBinding bind(@NonNull View rootView) {
        // Assigned inside each lookup, so after a break it holds the failed one's id.
        int id;
        missingId: {
            // Distance is looked up first. If both views are missing, only the distance id is
            // reported, because the break skips the duration lookup.
            TextView dgisNavigatorRouteOverviewDistanceTextView = ViewBindings.findChildViewById(rootView, id = R.id.dgis_navigator_route_overview_distance_text_view);
            if (dgisNavigatorRouteOverviewDistanceTextView == null) {
                break missingId;
            }

            TextView dgisNavigatorRouteOverviewDurationTextView = ViewBindings.findChildViewById(rootView, id = R.id.dgis_navigator_route_overview_duration_text_view);
            if (dgisNavigatorRouteOverviewDurationTextView == null) {
                break missingId;
            }

            return new DgisRouteOverviewControlBinding((ConstraintLayout) rootView, dgisNavigatorRouteOverviewDistanceTextView, dgisNavigatorRouteOverviewDurationTextView);
        }
        // For example, with the duration view absent, id is
        // R.id.dgis_navigator_route_overview_duration_text_view and the message ends
        // "<package>:id/dgis_navigator_route_overview_duration_text_view".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
