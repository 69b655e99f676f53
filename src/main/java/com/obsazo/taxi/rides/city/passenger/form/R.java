package com.obsazo.taxi.rides.city.passenger.form;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class dimen {
        public static final int passenger_form_order_types_bounds = com.obsazo.taxi.rides.R.dimen.passenger_form_order_types_bounds;
        public static final int passenger_form_order_types_bounds_expanded = com.obsazo.taxi.rides.R.dimen.passenger_form_order_types_bounds_expanded;
        public static final int passenger_form_order_types_min_height = com.obsazo.taxi.rides.R.dimen.passenger_form_order_types_min_height;
        public static final int passenger_form_order_types_min_height_expanded = com.obsazo.taxi.rides.R.dimen.passenger_form_order_types_min_height_expanded;
        private dimen() {}
    }

    public static final class layout {
        public static final int passenger_form_fragment_form = com.obsazo.taxi.rides.R.layout.passenger_form_fragment_form;
        private layout() {}
    }

    private R() {}
}
