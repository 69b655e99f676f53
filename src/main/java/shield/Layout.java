package shield;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class Layout {
    public static final int blockedDialog = R.layout.blocked_dialog;

    private Layout() {}
}
