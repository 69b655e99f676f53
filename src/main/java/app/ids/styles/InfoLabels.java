/*
 * Holds string resource ids for the row labels of the order info list as named constants, so
 * callers don't reach into R themselves. The private constructor stops the class from being
 * instantiated.
 */
package app.ids.styles;

import com.obsazo.taxi.rides.R;

/**
 * Labels (string resources) of the rows of the order info list.
 */
public final class InfoLabels {
    public static final int NAME = R.string.order_info_name;
    public static final int DRIVER = R.string.order_info_driver;
    public static final int INN = R.string.order_info_inn;
    public static final int OGRN = R.string.order_info_ogrn;
    public static final int ADDRESS = R.string.order_info_address;
    public static final int WORK_HOURS = R.string.order_info_work_hours;
    public static final int ORDER_NUMBER = R.string.order_info_order_number;

    private InfoLabels() {
    }
}
