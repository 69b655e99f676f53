package resources;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class Strings {
    public static final int cancelLabel = R.string.cancelLabel;
    public static final int courierCancelLabel = R.string.courierCancelLabel;
    public static final int courierDetailsLabel = R.string.courierDetailsLabel;
    public static final int courierRepeatLabel = R.string.courierRepeatLabel;
    public static final int courierReviewLabel = R.string.courierReviewLabel;
    public static final int detailsLabel = R.string.detailsLabel;
    public static final int repeatLabel = R.string.repeatLabel;
    public static final int reviewLabel = R.string.reviewLabel;

    private Strings() {}
}
