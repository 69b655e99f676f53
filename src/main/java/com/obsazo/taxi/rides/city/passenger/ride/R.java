package com.obsazo.taxi.rides.city.passenger.ride;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class drawable {
        public static final int placeholder_car = com.obsazo.taxi.rides.R.drawable.placeholder_car;
        private drawable() {}
    }

    public static final class layout {
        public static final int passenger_ride_info_fragment = com.obsazo.taxi.rides.R.layout.passenger_ride_info_fragment;
        public static final int passenger_ride_info_fragment_v2 = com.obsazo.taxi.rides.R.layout.passenger_ride_info_fragment_v2;
        private layout() {}
    }

    private R() {}
}
