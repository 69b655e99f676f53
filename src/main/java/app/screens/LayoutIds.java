package app.screens;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class LayoutIds {
    public static final int bottomSheet = R.layout.bottom_sheet;
    public static final int bottomSheetFull = R.layout.bottom_sheet_full;
    public static final int bottomSheetList = R.layout.bottom_sheet_list;
    public static final int bottomSheetStatus = R.layout.bottom_sheet_status;
    public static final int dialogConfirm = R.layout.dialog_confirm;
    public static final int dialogDestinationList = R.layout.dialog_destination_list;
    public static final int inlineAlert = R.layout.inline_alert;
    public static final int orderForm = R.layout.order_form;
    public static final int orderFormDialogOrderTypeClasses = R.layout.order_form_dialog_order_type_classes;
    public static final int orderFormScreen = R.layout.order_form_screen;
    public static final int selectableItem = R.layout.selectable_item;

    private LayoutIds() {}
}
