package com.obsazo.taxi.rides.core.map;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class layout {
        public static final int map_fragment_osmdroid = com.obsazo.taxi.rides.R.layout.map_fragment_osmdroid;
        private layout() {}
    }

    private R() {}
}
