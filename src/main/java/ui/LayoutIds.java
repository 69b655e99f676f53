package ui;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class LayoutIds {
    public static final int notificationsPermissionLayout = R.layout.notifications_permission_layout;

    private LayoutIds() {}
}
