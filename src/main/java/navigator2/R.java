package navigator2;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class id {
        public static final int switch_view = com.obsazo.taxi.rides.R.id.switch_view;
        private id() {}
    }

    public static final class layout {
        public static final int item_settings_navigation = com.obsazo.taxi.rides.R.layout.item_settings_navigation;
        public static final int item_settings_switch = com.obsazo.taxi.rides.R.layout.item_settings_switch;
        private layout() {}
    }

    private R() {}
}
