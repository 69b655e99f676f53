package onboarding;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class Layouts {
    public static final int loading = R.layout.loading;
    public static final int orderDetails = R.layout.order_details;

    private Layouts() {}
}
