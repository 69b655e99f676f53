package app.ride.text;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class string {
        public static final int driver_order = com.obsazo.taxi.rides.R.string.driver_order;
        public static final int free_status = com.obsazo.taxi.rides.R.string.free_status;
        public static final int on_line = com.obsazo.taxi.rides.R.string.on_line;
        public static final int online = com.obsazo.taxi.rides.R.string.online;
        public static final int order_ride_title = com.obsazo.taxi.rides.R.string.order_ride_title;
        private string() {}
    }

    private R() {}
}
