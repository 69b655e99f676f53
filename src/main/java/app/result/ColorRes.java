package app.result;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class ColorRes {
    public static final int reviewChipBackground = R.color.reviewChipBackground;
    public static final int reviewChipStroke = R.color.reviewChipStroke;
    public static final int reviewChipText = R.color.reviewChipText;

    private ColorRes() {}
}
