package sheets;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class LayoutIds {
    public static final int card = R.layout.card;
    public static final int detailSheet = R.layout.detail_sheet;
    public static final int imageCell = R.layout.image_cell;
    public static final int list = R.layout.list;
    public static final int listSheet = R.layout.list_sheet;
    public static final int twoText = R.layout.two_text;

    private LayoutIds() {}
}
