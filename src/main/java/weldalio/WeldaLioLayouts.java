package weldalio;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class WeldaLioLayouts {
    public static final int weldaLioLaunchFlow = R.layout.welda_lio_launch_flow;

    private WeldaLioLayouts() {}
}
