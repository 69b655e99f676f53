package app.driver.main;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class string {
        public static final int error_sector_not_found = com.obsazo.taxi.rides.R.string.error_sector_not_found;
        private string() {}
    }

    private R() {}
}
