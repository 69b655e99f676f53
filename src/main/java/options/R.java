package options;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class id {
        public static final int navigation_icon = com.obsazo.taxi.rides.R.id.navigation_icon;
        public static final int navigation_subtitle = com.obsazo.taxi.rides.R.id.navigation_subtitle;
        public static final int navigation_title = com.obsazo.taxi.rides.R.id.navigation_title;
        public static final int spinner_icon = com.obsazo.taxi.rides.R.id.spinner_icon;
        public static final int spinner_title = com.obsazo.taxi.rides.R.id.spinner_title;
        public static final int spinner_value = com.obsazo.taxi.rides.R.id.spinner_value;
        public static final int switch_icon = com.obsazo.taxi.rides.R.id.switch_icon;
        public static final int switch_info = com.obsazo.taxi.rides.R.id.switch_info;
        public static final int switch_title = com.obsazo.taxi.rides.R.id.switch_title;
        public static final int switch_toggle = com.obsazo.taxi.rides.R.id.switch_toggle;
        private id() {}
    }

    public static final class layout {
        public static final int item_settings_navigation = com.obsazo.taxi.rides.R.layout.item_settings_navigation;
        public static final int item_settings_spinner = com.obsazo.taxi.rides.R.layout.item_settings_spinner;
        public static final int item_settings_switch = com.obsazo.taxi.rides.R.layout.item_settings_switch;
        private layout() {}
    }

    private R() {}
}
