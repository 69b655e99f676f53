package paymentmethods;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class LayoutIds {
    public static final int payment_method_item = R.layout.payment_method_item;

    private LayoutIds() {}
}
