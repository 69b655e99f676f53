package app.ui.res;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class DimensionIds {
    public static final int dividerWidth = R.dimen.dividerWidth;
    public static final int spacing = R.dimen.spacing;

    private DimensionIds() {}
}
