/*
 * Gives typed access to the fourteen child views of the navigation-controls layout, so callers
 * stop repeating findViewById and casts. Both inflate methods end in bind, and bind may also be
 * called on a root inflated elsewhere. Either way, every child is resolved once, in a fixed order,
 * before the object exists. An instance is only built when all fourteen lookups succeed, so every
 * public field is non-null for its whole life, and none of them is ever reassigned.
 */
package ru.alneria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import ru.alneria.sdk.navigation.TrafficLineControl;
import ru.alneria.sdk.navigation.SpeedInfoControl;
import ru.alneria.sdk.navigation.ShowRouteControl;
import ru.alneria.sdk.navigation.RouteOverviewControl;
import ru.alneria.sdk.navigation.MapControls;
import ru.alneria.sdk.navigation.FinishRouteControl;
import ru.alneria.sdk.navigation.DashboardControl;
import ru.alneria.sdk.navigation.BetterRoutePromptControl;
import ru.alneria.sdk.navigation.AddRoadEventControls;
import ru.alneria.sdk.map.MarkedByRouteIndoorControl;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/dgis_default_navigation_controls.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class DgisDefaultNavigationControlsBinding implements ViewBinding {
    /**
     * The layout's top view. bind casts whatever root it is handed to ConstraintLayout, so a root
     * of any other class fails with ClassCastException there, after all child lookups have passed.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BetterRoutePromptControl betterRoutePromptControl;

    @NonNull
    public final AddRoadEventControls dgisNavigatorAddRoadEventControls;

    @NonNull
    public final DashboardControl dgisNavigatorDashboardControl;

    @NonNull
    public final View dgisNavigatorDashboardFade;

    @NonNull
    public final FinishRouteControl dgisNavigatorFinishRouteControl;

    @NonNull
    public final MarkedByRouteIndoorControl dgisNavigatorIndoorControl;

    @NonNull
    public final MapControls dgisNavigatorMapControls;

    /**
     * Typed as plain View, like dgisNavigatorDashboardFade and isInitialized, so only View methods
     * are reachable on it without a cast.
     */
    @NonNull
    public final View dgisNavigatorMapPaddingControl;

    @NonNull
    public final RouteOverviewControl dgisNavigatorRouteOverviewControl;

    @NonNull
    public final MaterialButton dgisNavigatorShowDashboardButton;

    @NonNull
    public final ShowRouteControl dgisNavigatorShowRouteControl;

    @NonNull
    public final TrafficLineControl dgisNavigatorTrafficLineControl;

    @NonNull
    public final View isInitialized;

    @NonNull
    public final SpeedInfoControl speedInfoControl;

    /**
     * Private, so the only way to obtain an instance is through bind, which checks each argument
     * for null before calling here.
     */
    private DgisDefaultNavigationControlsBinding(@NonNull ConstraintLayout rootView, @NonNull BetterRoutePromptControl betterRoutePromptControl, @NonNull AddRoadEventControls dgisNavigatorAddRoadEventControls, @NonNull DashboardControl dgisNavigatorDashboardControl, @NonNull View dgisNavigatorDashboardFade, @NonNull FinishRouteControl dgisNavigatorFinishRouteControl, @NonNull MarkedByRouteIndoorControl dgisNavigatorIndoorControl, @NonNull MapControls dgisNavigatorMapControls, @NonNull View dgisNavigatorMapPaddingControl, @NonNull RouteOverviewControl dgisNavigatorRouteOverviewControl, @NonNull MaterialButton dgisNavigatorShowDashboardButton, @NonNull ShowRouteControl dgisNavigatorShowRouteControl, @NonNull TrafficLineControl dgisNavigatorTrafficLineControl, @NonNull View isInitialized, @NonNull SpeedInfoControl speedInfoControl) {
        this.rootView = rootView;
        this.betterRoutePromptControl = betterRoutePromptControl;
        this.dgisNavigatorAddRoadEventControls = dgisNavigatorAddRoadEventControls;
        this.dgisNavigatorDashboardControl = dgisNavigatorDashboardControl;
        this.dgisNavigatorDashboardFade = dgisNavigatorDashboardFade;
        this.dgisNavigatorFinishRouteControl = dgisNavigatorFinishRouteControl;
        this.dgisNavigatorIndoorControl = dgisNavigatorIndoorControl;
        this.dgisNavigatorMapControls = dgisNavigatorMapControls;
        this.dgisNavigatorMapPaddingControl = dgisNavigatorMapPaddingControl;
        this.dgisNavigatorRouteOverviewControl = dgisNavigatorRouteOverviewControl;
        this.dgisNavigatorShowDashboardButton = dgisNavigatorShowDashboardButton;
        this.dgisNavigatorShowRouteControl = dgisNavigatorShowRouteControl;
        this.dgisNavigatorTrafficLineControl = dgisNavigatorTrafficLineControl;
        this.isInitialized = isInitialized;
        this.speedInfoControl = speedInfoControl;
    }

    /**
     * Returns the same ConstraintLayout that bind received, not a copy; attaching it to a
     * hierarchy is the caller's job unless the three-argument inflate did it.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a
     * container and the caller must add getRoot() to one itself.
     */
    @NonNull
    public static DgisDefaultNavigationControlsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always passes false as attachToRoot, so the parent only supplies layout params for
     * the root, and attaching is done separately by addView when attachToParent is true. That
     * keeps the returned root equal to the layout's top view rather than the parent, which bind
     * needs. A null parent with attachToParent true throws NullPointerException at addView.
     */
    @NonNull
    public static DgisDefaultNavigationControlsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dgis_default_navigation_controls, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DgisDefaultNavigationControlsBinding bind(@NonNull View rootView) {
        // Each lookup assigns id before searching, so when the block is left by a break, id holds
        // the id of the lookup that just failed and nothing else needs tracking.
        int id;
        // Labeled block: every break jumps past the return to the error path below, and control
        // cannot fall out of it normally because its last statement returns.
        missingId: {
            // findChildViewById searches the root's descendants, not the root itself, and returns
            // null on no match. The lookups run in field order, so later views are not checked
            // once one is missing.
            BetterRoutePromptControl betterRoutePromptControl = ViewBindings.findChildViewById(rootView, id = R.id.better_route_prompt_control);
            if (betterRoutePromptControl == null) {
                break missingId;
            }

            AddRoadEventControls dgisNavigatorAddRoadEventControls = ViewBindings.findChildViewById(rootView, id = R.id.dgis_navigator_add_road_event_controls);
            if (dgisNavigatorAddRoadEventControls == null) {
                break missingId;
            }

            DashboardControl dgisNavigatorDashboardControl = ViewBindings.findChildViewById(rootView, id = R.id.dgis_navigator_dashboard_control);
            if (dgisNavigatorDashboardControl == null) {
                break missingId;
            }

            View dgisNavigatorDashboardFade = ViewBindings.findChildViewById(rootView, id = R.id.dgis_navigator_dashboard_fade);
            if (dgisNavigatorDashboardFade == null) {
                break missingId;
            }

            FinishRouteControl dgisNavigatorFinishRouteControl = ViewBindings.findChildViewById(rootView, id = R.id.dgis_navigator_finish_route_control);
            if (dgisNavigatorFinishRouteControl == null) {
                break missingId;
            }

            MarkedByRouteIndoorControl dgisNavigatorIndoorControl = ViewBindings.findChildViewById(rootView, id = R.id.dgis_navigator_indoor_control);
            if (dgisNavigatorIndoorControl == null) {
                break missingId;
            }

            MapControls dgisNavigatorMapControls = ViewBindings.findChildViewById(rootView, id = R.id.dgis_navigator_map_controls);
            if (dgisNavigatorMapControls == null) {
                break missingId;
            }

            View dgisNavigatorMapPaddingControl = ViewBindings.findChildViewById(rootView, id = R.id.dgis_navigator_map_padding_control);
            if (dgisNavigatorMapPaddingControl == null) {
                break missingId;
            }

            RouteOverviewControl dgisNavigatorRouteOverviewControl = ViewBindings.findChildViewById(rootView, id = R.id.dgis_navigator_route_overview_control);
            if (dgisNavigatorRouteOverviewControl == null) {
                break missingId;
            }

            MaterialButton dgisNavigatorShowDashboardButton = ViewBindings.findChildViewById(rootView, id = R.id.dgis_navigator_show_dashboard_button);
            if (dgisNavigatorShowDashboardButton == null) {
                break missingId;
            }

            ShowRouteControl dgisNavigatorShowRouteControl = ViewBindings.findChildViewById(rootView, id = R.id.dgis_navigator_show_route_control);
            if (dgisNavigatorShowRouteControl == null) {
                break missingId;
            }

            TrafficLineControl dgisNavigatorTrafficLineControl = ViewBindings.findChildViewById(rootView, id = R.id.dgis_navigator_traffic_line_control);
            if (dgisNavigatorTrafficLineControl == null) {
                break missingId;
            }

            // isInitialized is required like the rest; a layout without it fails here even if
            // every control above was found.
            View isInitialized = ViewBindings.findChildViewById(rootView, id = R.id.is_initialized);
            if (isInitialized == null) {
                break missingId;
            }

            SpeedInfoControl speedInfoControl = ViewBindings.findChildViewById(rootView, id = R.id.speed_info_control);
            if (speedInfoControl == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups found a view; the arguments go to the
            // constructor in the same order as its parameters.
            return new DgisDefaultNavigationControlsBinding((ConstraintLayout) rootView, betterRoutePromptControl, dgisNavigatorAddRoadEventControls, dgisNavigatorDashboardControl, dgisNavigatorDashboardFade, dgisNavigatorFinishRouteControl, dgisNavigatorIndoorControl, dgisNavigatorMapControls, dgisNavigatorMapPaddingControl, dgisNavigatorRouteOverviewControl, dgisNavigatorShowDashboardButton, dgisNavigatorShowRouteControl, dgisNavigatorTrafficLineControl, isInitialized, speedInfoControl);
        }
        // getResourceName turns the numeric id into its full name. For example, if
        // dgis_navigator_dashboard_fade is absent, the first three lookups succeed and the fourth
        // breaks with id set to R.id.dgis_navigator_dashboard_fade. The message then ends in
        // "<package>:id/dgis_navigator_dashboard_fade".
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is reported as NullPointerException, so callers catching
        // IllegalStateException or similar types will not intercept it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
