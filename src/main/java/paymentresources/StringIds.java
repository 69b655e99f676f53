package paymentresources;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class StringIds {
    public static final int paymentMethodTitle = R.string.paymentMethodTitle;

    private StringIds() {}
}
