package settings;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class drawable {
        public static final int ic_btn_order_sorting = com.obsazo.taxi.rides.R.drawable.ic_btn_order_sorting;
        public static final int ic_choose_navigation_btn = com.obsazo.taxi.rides.R.drawable.ic_choose_navigation_btn;
        public static final int ic_driver_notification = com.obsazo.taxi.rides.R.drawable.ic_driver_notification;
        public static final int ic_driver_order_btn_orders = com.obsazo.taxi.rides.R.drawable.ic_driver_order_btn_orders;
        public static final int ic_driver_orders = com.obsazo.taxi.rides.R.drawable.ic_driver_orders;
        public static final int ic_htype_order_card = com.obsazo.taxi.rides.R.drawable.ic_htype_order_card;
        public static final int ic_map = com.obsazo.taxi.rides.R.drawable.ic_map;
        public static final int ic_settings_night = com.obsazo.taxi.rides.R.drawable.ic_settings_night;
        private drawable() {}
    }

    public static final class string {
        public static final int conveyor_desc = com.obsazo.taxi.rides.R.string.conveyor_desc;
        public static final int conveyor_setting = com.obsazo.taxi.rides.R.string.conveyor_setting;
        public static final int conveyor_setting_title = com.obsazo.taxi.rides.R.string.conveyor_setting_title;
        public static final int cp_menu_title_filter = com.obsazo.taxi.rides.R.string.cp_menu_title_filter;
        public static final int cp_notifications = com.obsazo.taxi.rides.R.string.cp_notifications;
        public static final int driver_orders_map_title = com.obsazo.taxi.rides.R.string.driver_orders_map_title;
        public static final int navigator_chooser_title = com.obsazo.taxi.rides.R.string.navigator_chooser_title;
        public static final int order_on_the_way_setting_label = com.obsazo.taxi.rides.R.string.order_on_the_way_setting_label;
        public static final int order_on_the_way_value = com.obsazo.taxi.rides.R.string.order_on_the_way_value;
        public static final int order_sorting_by_distance = com.obsazo.taxi.rides.R.string.order_sorting_by_distance;
        public static final int setting_cp_short_order_form = com.obsazo.taxi.rides.R.string.setting_cp_short_order_form;
        public static final int setting_night_mode_title = com.obsazo.taxi.rides.R.string.setting_night_mode_title;
        public static final int setting_order_sorting = com.obsazo.taxi.rides.R.string.setting_order_sorting;
        public static final int settings_current_navigator_not_defined_title = com.obsazo.taxi.rides.R.string.settings_current_navigator_not_defined_title;
        public static final int settings_integrated_voice_title = com.obsazo.taxi.rides.R.string.settings_integrated_voice_title;
        public static final int settings_system_navigator_name_title = com.obsazo.taxi.rides.R.string.settings_system_navigator_name_title;
        private string() {}
    }

    private R() {}
}
