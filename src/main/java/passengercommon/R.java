package passengercommon;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class string {
        public static final int passenger_form_order_list_description = com.obsazo.taxi.rides.R.string.passenger_form_order_list_description;
        private string() {}
    }

    private R() {}
}
