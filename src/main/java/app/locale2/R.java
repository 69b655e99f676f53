package app.locale2;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class id {
        public static final int item_locale_eng_name = com.obsazo.taxi.rides.R.id.item_locale_eng_name;
        public static final int item_locale_name = com.obsazo.taxi.rides.R.id.item_locale_name;
        private id() {}
    }

    public static final class layout {
        public static final int item_locale = com.obsazo.taxi.rides.R.layout.item_locale;
        private layout() {}
    }

    public static final class style {
        public static final int TextAppearance_DriverTaxi_BigBody = com.obsazo.taxi.rides.R.style.TextAppearance_DriverTaxi_BigBody;
        public static final int TextAppearance_DriverTaxi_BigBody_Flex = com.obsazo.taxi.rides.R.style.TextAppearance_DriverTaxi_BigBody_Flex;
        private style() {}
    }

    private R() {}
}
