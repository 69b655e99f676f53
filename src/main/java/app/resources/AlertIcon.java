/*
 * Collects the drawables used by code here as int constants copied from R.drawable. The entries
 * cover icons, backgrounds, status marks and placeholders alike, and several drawables appear
 * under two names.
 */
package app.resources;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class AlertIcon {
    /**
     * Upper-case names come first, then the rest, in the sort order of the field names, since
     * capitals sort before lower case.
     */
    public static final int AUTOBID = R.drawable.autobid;
    public static final int DEFAULT_ICON = R.drawable.default_icon;
    /**
     * ERROR and error below both hold R.drawable.error, and SUCCESS and success both hold
     * R.drawable.success. Either name gives the same id, so comparing the two yields true.
     */
    public static final int ERROR = R.drawable.error;
    public static final int FAVORITE_ICON = R.drawable.favorite_icon;
    public static final int OFFLINE = R.drawable.offline;
    public static final int ONLINE = R.drawable.online;
    public static final int PLACEHOLDER = R.drawable.placeholder;
    public static final int SUCCESS = R.drawable.success;
    public static final int addIcon = R.drawable.add_icon;
    /**
     * Some fields keep R's snake-case name, such as alert_icon_card_view and the ic_* group, while
     * others are camel-cased, e.g. addIcon for add_icon.
     */
    public static final int alert_icon_card_view = R.drawable.alert_icon_card_view;
    public static final int arrowBottom = R.drawable.arrow_bottom;
    public static final int arrowTop = R.drawable.arrow_top;
    public static final int backIcon = R.drawable.back_icon;
    public static final int body = R.drawable.body;
    public static final int bottomSheetBackground = R.drawable.bottom_sheet_background;
    public static final int cardIcon = R.drawable.card_icon;
    public static final int cashIcon = R.drawable.cash_icon;
    public static final int chatAllowed = R.drawable.chat_allowed;
    public static final int chatDisallowed = R.drawable.chat_disallowed;
    public static final int checkMark = R.drawable.check_mark;
    public static final int childSeatIcon = R.drawable.child_seat_icon;
    public static final int customOptionIcon = R.drawable.custom_option_icon;
    public static final int defaultPaymentIcon = R.drawable.default_payment_icon;
    /**
     * Backgrounds such as dialogBackground and bottomSheetBackground sit here beside icons; each
     * field is only an id and says nothing of the drawable's kind.
     */
    public static final int dialogBackground = R.drawable.dialog_background;
    public static final int edit = R.drawable.edit;
    public static final int editAction = R.drawable.edit_action;
    public static final int editIcon = R.drawable.edit_icon;
    public static final int endButtonIcon = R.drawable.end_button_icon;
    public static final int endIcon = R.drawable.end_icon;
    public static final int error = R.drawable.error;
    public static final int help = R.drawable.help;
    /**
     * ic_address_intermediate and ic_address_last keep R's names, so code uses them under the same
     * names as layouts do.
     */
    public static final int ic_address_intermediate = R.drawable.ic_address_intermediate;
    public static final int ic_address_last = R.drawable.ic_address_last;
    public static final int ic_alert = R.drawable.ic_alert;
    public static final int ic_card_onboarding = R.drawable.ic_card_onboarding;
    public static final int ic_check = R.drawable.ic_check;
    public static final int ic_clear = R.drawable.ic_clear;
    public static final int ic_discount = R.drawable.ic_discount;
    public static final int ic_flag_mz = R.drawable.ic_flag_mz;
    public static final int ic_flag_ru = R.drawable.ic_flag_ru;
    public static final int ic_marker_placeholder = R.drawable.ic_marker_placeholder;
    public static final int ic_order_alert = R.drawable.ic_order_alert;
    public static final int image_placeholder = R.drawable.image_placeholder;
    public static final int location = R.drawable.location;
    public static final int menuIcon = R.drawable.menu_icon;
    public static final int minibusIcon = R.drawable.minibus_icon;
    public static final int neutral = R.drawable.neutral;
    public static final int onlineBankIcon = R.drawable.online_bank_icon;
    public static final int options = R.drawable.options;
    public static final int routeOverviewLocation = R.drawable.route_overview_location;
    public static final int selected = R.drawable.selected;
    public static final int selectedMark = R.drawable.selected_mark;
    /**
     * statusSent, statusDelivered and statusRead are three separate drawables, one per field.
     */
    public static final int statusDelivered = R.drawable.status_delivered;
    public static final int statusRead = R.drawable.status_read;
    public static final int statusSent = R.drawable.status_sent;
    public static final int success = R.drawable.success;
    public static final int warning = R.drawable.warning;
    /**
     * wishIcon and wishes point at two different drawables, wish_icon and wishes.
     */
    public static final int wishIcon = R.drawable.wish_icon;
    public static final int wishes = R.drawable.wishes;

    /**
     * No instances: the class exists only to hold these static ids.
     */
    private AlertIcon() {}
}
