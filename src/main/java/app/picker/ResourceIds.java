package app.picker;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class ResourceIds {
    public static final int bottomSheet = R.id.bottomSheet;
    public static final int confirmButton = R.id.confirmButton;
    public static final int firstWheel = R.id.firstWheel;
    public static final int secondWheel = R.id.secondWheel;
    public static final int titleView = R.id.titleView;

    private ResourceIds() {}
}
