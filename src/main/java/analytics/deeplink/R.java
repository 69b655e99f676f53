package analytics.deeplink;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class array {
        public static final int places = com.obsazo.taxi.rides.R.array.places;
        private array() {}
    }

    public static final class string {
        public static final int apps_flyer_app_id = com.obsazo.taxi.rides.R.string.apps_flyer_app_id;
        private string() {}
    }

    private R() {}
}
