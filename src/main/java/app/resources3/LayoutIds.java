/*
 * Names layout resource ids from R.layout, passed where a layout is inflated, for example to
 * LayoutInflater.inflate or setContentView. Most fields give R's snake_case names in camelCase;
 * app.resources and app.resources4 each have their own LayoutIds, so importing two of them needs a
 * qualified name.
 */
package app.resources3;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class LayoutIds {
    /**
     * actionsSheet points at actions_sheet: the field name drops the underscores, so search for
     * the R name when tracing a layout.
     */
    public static final int actionsSheet = R.layout.actions_sheet;
    public static final int bottomSheetButtons = R.layout.bottom_sheet_buttons;
    public static final int bottomSheetDetails = R.layout.bottom_sheet_details;
    public static final int cardItem = R.layout.card_item;
    /**
     * celaddress_favourite_list and layout_search_driver keep R's names unchanged.
     */
    public static final int celaddress_favourite_list = R.layout.celaddress_favourite_list;
    public static final int confirmSheet = R.layout.confirm_sheet;
    public static final int iconText = R.layout.icon_text;
    public static final int layout_search_driver = R.layout.layout_search_driver;
    public static final int rideDetails = R.layout.ride_details;
    public static final int rideDetailsSheet = R.layout.ride_details_sheet;
    public static final int roundIconStackItem = R.layout.round_icon_stack_item;
    public static final int searching = R.layout.searching;
    public static final int sheetContent = R.layout.sheet_content;

    /**
     * Private so the class is used only through its static fields.
     */
    private LayoutIds() {}
}
