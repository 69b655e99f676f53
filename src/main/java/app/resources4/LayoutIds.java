package app.resources4;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class LayoutIds {
    public static final int actionBottomSheet = R.layout.action_bottom_sheet;
    public static final int formBottomSheet = R.layout.form_bottom_sheet;

    private LayoutIds() {}
}
