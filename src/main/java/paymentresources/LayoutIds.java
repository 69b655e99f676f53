package paymentresources;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class LayoutIds {
    public static final int commonPaymentMethodDialog = R.layout.common_payment_method_dialog;

    private LayoutIds() {}
}
