package app.resources;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class RatingStrings {
    public static final int clear_text = R.string.clear_text;
    public static final int password_toggle = R.string.password_toggle;

    private RatingStrings() {}
}
