package res;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class ChooseAddressLayouts {
    public static final int LAYOUT = R.layout.feature_choose_address_map_fragment;

    private ChooseAddressLayouts() {}
}
