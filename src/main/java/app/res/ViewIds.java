package app.res;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class ViewIds {
    public static final int actionButton = R.id.actionButton;
    public static final int container = R.id.container;
    public static final int firstCell = R.id.firstCell;
    public static final int secondCell = R.id.secondCell;
    public static final int switchCell = R.id.switchCell;
    public static final int switchView = R.id.switchView;

    private ViewIds() {}
}
