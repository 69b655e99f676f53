package core;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class string {
        public static final int end_button_content_description = com.obsazo.taxi.rides.R.string.end_button_content_description;
        private string() {}
    }

    private R() {}
}
