package infopanel;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class id {
        public static final int first_button = com.obsazo.taxi.rides.R.id.first_button;
        public static final int second_button = com.obsazo.taxi.rides.R.id.second_button;
        private id() {}
    }

    public static final class layout {
        public static final int info_panel_layout = com.obsazo.taxi.rides.R.layout.info_panel_layout;
        private layout() {}
    }

    private R() {}
}
