package deliveryres;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class ResourceIds {
    public static final int layout_secondary = R.layout.layout_secondary;

    private ResourceIds() {}
}
