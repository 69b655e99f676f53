package res;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class AddressMapDimens {
    public static final int avatarSize = R.dimen.avatarSize;

    private AddressMapDimens() {}
}
