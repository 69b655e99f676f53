package paymentresources;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class PaymentStrings {
    public static final int cardDescription = R.string.cardDescription;
    public static final int selectedCardDescription = R.string.selectedCardDescription;

    private PaymentStrings() {}
}
