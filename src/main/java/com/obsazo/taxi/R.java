package com.obsazo.taxi;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class plurals {
        public static final int distance_miles = com.obsazo.taxi.rides.R.plurals.distance_miles;
        private plurals() {}
    }

    public static final class string {
        public static final int distance_feet = com.obsazo.taxi.rides.R.string.distance_feet;
        public static final int distance_km = com.obsazo.taxi.rides.R.string.distance_km;
        public static final int distance_meters = com.obsazo.taxi.rides.R.string.distance_meters;
        public static final int distance_miles = com.obsazo.taxi.rides.R.string.distance_miles;
        private string() {}
    }

    private R() {}
}
