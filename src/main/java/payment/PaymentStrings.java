package payment;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class PaymentStrings {
    public static final int onlineBankReviewHint = R.string.onlineBankReviewHint;
    public static final int onlineBankTip = R.string.onlineBankTip;

    private PaymentStrings() {}
}
