package app.result;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class DimenIds {
    public static final int payment_method_elevation = R.dimen.payment_method_elevation;

    private DimenIds() {}
}
