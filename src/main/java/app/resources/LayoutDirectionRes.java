package app.resources;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class LayoutDirectionRes {
    public static final int isRtl = R.bool.isRtl;

    private LayoutDirectionRes() {}
}
