package passengerride;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class layout {
        public static final int fragment_passenger_map = com.obsazo.taxi.rides.R.layout.fragment_passenger_map;
        private layout() {}
    }

    private R() {}
}
