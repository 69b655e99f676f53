package app.resources;

import com.obsazo.taxi.rides.R;

/**
 * Font resource ids under the names the code here uses (an R substitute).
 */
public final class MapMarker {
    public static final int fontResId = R.font.free_busy_switcher;

    private MapMarker() {}
}
