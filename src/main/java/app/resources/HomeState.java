package app.resources;

import com.obsazo.taxi.rides.R;

/**
 * The map markers of a ride's route (an R substitute): pickup, destination and the points driven.
 */
public final class HomeState {
    public static final int fromMarker = R.drawable.ic_map_marker_point_a;
    public static final int toMarker = R.drawable.ic_map_marker_point_b;
    public static final int routePointMarker = R.drawable.ic_map_stopover_marker;

    private HomeState() {}
}
