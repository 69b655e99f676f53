package app.navigator;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class LayoutRes {
    public static final int CHOOSER_ITEM = R.layout.chooser_item;
    public static final int item_address = R.layout.item_address;
    public static final int navigatorChooserFragmentNotice = R.layout.navigator_chooser_fragment_notice;

    private LayoutRes() {}
}
