package res;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class LayoutRes {
    public static final int pinDown = R.layout.pin_down;
    public static final int pinSettle = R.layout.pin_settle;
    public static final int pinUp = R.layout.pin_up;

    private LayoutRes() {}
}
