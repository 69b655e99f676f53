package photocheck.screens;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class LayoutIds {
    public static final int PHOTO_ITEM = R.layout.photo_item;
    public static final int TEXT_ITEM = R.layout.text_item;
    public static final int bottom_sheet = R.layout.bottom_sheet;
    public static final int cell = R.layout.cell;
    public static final int composite_layout = R.layout.composite_layout;
    public static final int constraint_recycler = R.layout.constraint_recycler;
    public static final int fragment_container = R.layout.fragment_container;
    public static final int linear_layout = R.layout.linear_layout;
    public static final int photoCheckCondition = R.layout.photo_check_condition;
    public static final int photoCheckV2 = R.layout.photo_check_v2;
    public static final int toolbar_scroll = R.layout.toolbar_scroll;

    private LayoutIds() {}
}
