package navigator2;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class NavigatorIds {
    public static final int navbar = R.id.navbar;
    public static final int recyclerView = R.id.recyclerView;

    private NavigatorIds() {}
}
