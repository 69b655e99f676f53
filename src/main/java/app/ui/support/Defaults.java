package app.ui.support;

import com.obsazo.taxi.rides.R;

/**
 * Layouts of the map's info-window markers under the names the marker items use: each points at
 * its entry in R.
 */
public final class Defaults {
    public static final int messageMarkerLayout = R.layout.map_marker_message;
    public static final int timeMarkerLayout = R.layout.map_marker_time;

    private Defaults() {}
}
