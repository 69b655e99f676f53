package app.picker;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class LayoutIds {
    public static final int fixedLandingPointPicker = R.layout.fixed_landing_point_picker;

    private LayoutIds() {}
}
