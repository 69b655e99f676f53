package com.obsazo.taxi.rides.city.passenger;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class id {
        public static final int fragment_container = com.obsazo.taxi.rides.R.id.fragment_container;
        public static final int loader = com.obsazo.taxi.rides.R.id.loader;
        private id() {}
    }

    public static final class layout {
        public static final int fragment_city_passenger = com.obsazo.taxi.rides.R.layout.fragment_city_passenger;
        private layout() {}
    }

    private R() {}
}
