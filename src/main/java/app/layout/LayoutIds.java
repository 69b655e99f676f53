package app.layout;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class LayoutIds {
    public static final int address_list_header = R.layout.address_list_header;
    public static final int address_selection_dialog_layout = R.layout.address_selection_dialog_layout;

    private LayoutIds() {}
}
