package coreui;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class string {
        public static final int navigator_launch_error = com.obsazo.taxi.rides.R.string.navigator_launch_error;
        private string() {}
    }

    private R() {}
}
