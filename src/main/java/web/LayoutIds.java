package web;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class LayoutIds {
    public static final int authorizationEnterPhoneFragment = R.layout.authorization_enter_phone_fragment;

    private LayoutIds() {}
}
