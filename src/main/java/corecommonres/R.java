package corecommonres;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class string {
        public static final int card_error_action = com.obsazo.taxi.rides.R.string.card_error_action;
        public static final int card_error_message = com.obsazo.taxi.rides.R.string.card_error_message;
        public static final int card_error_title = com.obsazo.taxi.rides.R.string.card_error_title;
        public static final int card_loading_toast = com.obsazo.taxi.rides.R.string.card_loading_toast;
        public static final int card_reload_toast = com.obsazo.taxi.rides.R.string.card_reload_toast;
        private string() {}
    }

    private R() {}
}
