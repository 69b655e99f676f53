package app.result;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class string {
        public static final int apply = com.obsazo.taxi.rides.R.string.apply;
        public static final int child_seat_description = com.obsazo.taxi.rides.R.string.child_seat_description;
        public static final int doors2doors_description = com.obsazo.taxi.rides.R.string.doors2doors_description;
        public static final int keep = com.obsazo.taxi.rides.R.string.keep;
        public static final int minibus_description = com.obsazo.taxi.rides.R.string.minibus_description;
        public static final int order_type_loss_price_description = com.obsazo.taxi.rides.R.string.order_type_loss_price_description;
        public static final int order_type_loss_stopovers_description = com.obsazo.taxi.rides.R.string.order_type_loss_stopovers_description;
        public static final int simple_order = com.obsazo.taxi.rides.R.string.simple_order;
        private string() {}
    }

    private R() {}
}
