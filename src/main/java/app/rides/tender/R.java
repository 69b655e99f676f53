package app.rides.tender;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class string {
        public static final int TEXT_END_DELAY = com.obsazo.taxi.rides.R.string.TEXT_END_DELAY;
        public static final int TEXT_START_DELAY = com.obsazo.taxi.rides.R.string.TEXT_START_DELAY;
        public static final int begin_race = com.obsazo.taxi.rides.R.string.begin_race;
        public static final int chb_driver_arrived_for_parcel = com.obsazo.taxi.rides.R.string.chb_driver_arrived_for_parcel;
        public static final int client_dropped = com.obsazo.taxi.rides.R.string.client_dropped;
        public static final int driver_head_state_arrive = com.obsazo.taxi.rides.R.string.driver_head_state_arrive;
        public static final int driver_head_state_client_waiting = com.obsazo.taxi.rides.R.string.driver_head_state_client_waiting;
        public static final int driver_head_state_start = com.obsazo.taxi.rides.R.string.driver_head_state_start;
        public static final int endRide = com.obsazo.taxi.rides.R.string.endRide;
        private string() {}
    }

    private R() {}
}
