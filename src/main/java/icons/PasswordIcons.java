package icons;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class PasswordIcons {
    public static final int toggle = R.drawable.toggle;

    private PasswordIcons() {}
}
