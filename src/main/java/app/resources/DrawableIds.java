package app.resources;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class DrawableIds {
    public static final int ic_exclamation_mark_24 = R.drawable.ic_exclamation_mark_24;
    public static final int ic_info_icon_24 = R.drawable.ic_info_icon_24;

    private DrawableIds() {}
}
