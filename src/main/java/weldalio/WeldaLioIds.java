package weldalio;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class WeldaLioIds {
    public static final int container = R.id.fragmentContainer;

    private WeldaLioIds() {}
}
