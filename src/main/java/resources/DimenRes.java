package resources;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class DimenRes {
    public static final int errorPanelPadding = R.dimen.errorPanelPadding;

    private DimenRes() {}
}
