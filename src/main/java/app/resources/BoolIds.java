package app.resources;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class BoolIds {
    public static final int rtl = R.bool.rtl;

    private BoolIds() {}
}
