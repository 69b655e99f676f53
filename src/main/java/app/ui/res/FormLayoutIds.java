package app.ui.res;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class FormLayoutIds {
    public static final int chip = R.layout.chip;

    private FormLayoutIds() {}
}
