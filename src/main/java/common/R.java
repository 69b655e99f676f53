package common;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class string {
        public static final int customer_ride_drivers_name = com.obsazo.taxi.rides.R.string.customer_ride_drivers_name;
        public static final int customer_ride_rating_button = com.obsazo.taxi.rides.R.string.customer_ride_rating_button;
        private string() {}
    }

    private R() {}
}
