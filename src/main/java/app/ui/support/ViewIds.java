package app.ui.support;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class ViewIds {
    public static final int deleteIcon = R.id.deleteIcon;
    public static final int disabledIcon = R.id.disabledIcon;
    public static final int distanceText = R.id.distanceText;
    public static final int enabledIcon = R.id.enabledIcon;
    public static final int markerText = R.id.markerText;
    public static final int messageText = R.id.messageText;
    public static final int messageTime = R.id.messageTime;
    public static final int textMarkerRoot = R.id.textMarkerRoot;
    public static final int timeDistanceContainer = R.id.timeDistanceContainer;
    public static final int timeText = R.id.timeText;

    private ViewIds() {}
}
