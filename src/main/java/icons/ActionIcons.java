package icons;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class ActionIcons {
    public static final int acceptCall = R.drawable.accept_call;
    public static final int declineCall = R.drawable.decline_call;

    private ActionIcons() {}
}
