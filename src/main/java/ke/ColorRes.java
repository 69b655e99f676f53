package ke;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class ColorRes {
    public static final int panelBackground = R.color.panel_background;

    private ColorRes() {}
}
