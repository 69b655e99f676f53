package app.driver.notification2;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class layouts {
    public static final int bottom_sheet = R.layout.bottom_sheet;
    public static final int item_row = R.layout.item_row;
    public static final int row_group = R.layout.row_group;

    private layouts() {}
}
