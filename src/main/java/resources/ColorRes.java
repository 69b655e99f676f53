package resources;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class ColorRes {
    public static final int errorPanelBackground = R.color.errorPanelBackground;
    public static final int priceDefault = R.color.priceDefault;
    public static final int priceRecommended = R.color.priceRecommended;

    private ColorRes() {}
}
