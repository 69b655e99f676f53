package app.result;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class LayoutIds {
    public static final int bottomSheet = R.layout.bottom_sheet;
    public static final int buttonRootToolbarContainer = R.layout.button_root_toolbar_container;
    public static final int dialog_bottom_exit_confirm = R.layout.dialog_bottom_exit_confirm;
    public static final int dialog_phone_number = R.layout.dialog_phone_number;
    public static final int include = R.layout.include;
    public static final int screen = R.layout.screen;
    public static final int scrollableButtonsView = R.layout.scrollable_buttons_view;

    private LayoutIds() {}
}
