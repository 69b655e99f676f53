package app.driver.orders;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class color {
        public static final int baveTreeLeaf = com.obsazo.taxi.rides.R.color.baveTreeLeaf;
        public static final int geceAn30 = com.obsazo.taxi.rides.R.color.geceAn30;
        public static final int pekSelf = com.obsazo.taxi.rides.R.color.pekSelf;
        public static final int pekSelfGc = com.obsazo.taxi.rides.R.color.pekSelfGc;
        private color() {}
    }

    public static final class layout {
        public static final int m_card_list_space = com.obsazo.taxi.rides.R.layout.m_card_list_space;
        public static final int m_driver_orders_card = com.obsazo.taxi.rides.R.layout.m_driver_orders_card;
        private layout() {}
    }

    public static final class string {
        public static final int driver_shift_order_status_cancelled = com.obsazo.taxi.rides.R.string.driver_shift_order_status_cancelled;
        public static final int driver_shift_order_status_completed = com.obsazo.taxi.rides.R.string.driver_shift_order_status_completed;
        public static final int driver_shift_order_status_in_progress = com.obsazo.taxi.rides.R.string.driver_shift_order_status_in_progress;
        public static final int unknown_error = com.obsazo.taxi.rides.R.string.unknown_error;
        private string() {}
    }

    private R() {}
}
