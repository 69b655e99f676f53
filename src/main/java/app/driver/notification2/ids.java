package app.driver.notification2;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class ids {
    public static final int cell_one = R.id.cell_one;
    public static final int cell_two = R.id.cell_two;
    public static final int icon_one = R.id.icon_one;
    public static final int icon_two = R.id.icon_two;
    public static final int radio_one = R.id.radio_one;
    public static final int radio_two = R.id.radio_two;
    public static final int row_one = R.id.row_one;
    public static final int row_three = R.id.row_three;
    public static final int row_two = R.id.row_two;
    public static final int subtitle = R.id.subtitle;
    public static final int title = R.id.title;

    private ids() {}
}
