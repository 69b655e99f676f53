package res;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class ZoomLimitRes {
    public static final int departure = R.drawable.ic_zoom_limit_departure;
    public static final int destination = R.drawable.ic_zoom_limit_destination;

    private ZoomLimitRes() {}
}
