package shield;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class Id {
    public static final int title = R.id.title;
    public static final int body = R.id.body;
    private Id() {}
}
