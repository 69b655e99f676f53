package app.ui.support;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class DefaultMarkerRes {
    public static final int icon = R.drawable.icon;
    public static final int markerDefault = R.drawable.marker_default;
    public static final int markerSelected = R.drawable.marker_selected;

    private DefaultMarkerRes() {}
}
