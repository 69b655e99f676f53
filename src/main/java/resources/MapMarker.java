package resources;

import com.obsazo.taxi.rides.R;

/**
 * Font resource ids under the names the code here uses (an R substitute).
 */
public final class MapMarker {
    public static final int lightningFont = R.font.lightning;
    /** The theme's regular (d), medium (c) and bold (b) faces. */
    public static final int d = R.font.theme_regular;
    public static final int c = R.font.theme_medium;
    public static final int b = R.font.theme_bold;

    private MapMarker() {}
}
