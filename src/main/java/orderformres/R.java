package orderformres;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class id {
        public static final int form_parent_layout = com.obsazo.taxi.rides.R.id.form_parent_layout;
        public static final int navigation_container = com.obsazo.taxi.rides.R.id.navigation_container;
        public static final int passenger_container = com.obsazo.taxi.rides.R.id.passenger_container;
        public static final int transition_root = com.obsazo.taxi.rides.R.id.transition_root;
        private id() {}
    }

    public static final class layout {
        public static final int order_form_order_form = com.obsazo.taxi.rides.R.layout.order_form_order_form;
        private layout() {}
    }

    private R() {}
}
