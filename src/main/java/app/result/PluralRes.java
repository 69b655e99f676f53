package app.result;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class PluralRes {
    public static final int addresses_found = R.plurals.addresses_found;
    public static final int destinationCount = R.plurals.destinationCount;
    public static final int driver_offers = R.plurals.driver_offers;
    public static final int minutes = R.plurals.minutes;
    public static final int minutesAgo = R.plurals.minutesAgo;
    public static final int seconds = R.plurals.seconds;
    public static final int wishes = R.plurals.wishes;
    public static final int wishesWithComment = R.plurals.wishesWithComment;

    private PluralRes() {}
}
