package com.obsazo.taxi.rides.city.passenger.orderdetails;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class id {
        public static final int map_container = com.obsazo.taxi.rides.R.id.map_container;
        private id() {}
    }

    public static final class layout {
        public static final int client_order_details = com.obsazo.taxi.rides.R.layout.client_order_details;
        private layout() {}
    }

    private R() {}
}
