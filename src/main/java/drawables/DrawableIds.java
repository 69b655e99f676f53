package drawables;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class DrawableIds {
    public static final int deliveredIcon = R.drawable.delivered_icon;
    public static final int pendingIcon = R.drawable.pending_icon;
    public static final int readIcon = R.drawable.read_icon;

    private DrawableIds() {}
}
