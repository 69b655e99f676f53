package navigator2;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class NavigatorLayouts {
    public static final int navbar_recycler = R.layout.navbar_recycler;

    private NavigatorLayouts() {}
}
