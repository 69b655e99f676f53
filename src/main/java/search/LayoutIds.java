package search;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class LayoutIds {
    public static final int cell = R.layout.cell;
    public static final int searchSheet = R.layout.search_sheet;

    private LayoutIds() {}
}
