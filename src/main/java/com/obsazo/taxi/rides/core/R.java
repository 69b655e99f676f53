package com.obsazo.taxi.rides.core;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class id {
        public static final int debug_zoom_indicator = com.obsazo.taxi.rides.R.id.debug_zoom_indicator;
        public static final int google_map = com.obsazo.taxi.rides.R.id.google_map;
        private id() {}
    }

    public static final class layout {
        public static final int google_map_view = com.obsazo.taxi.rides.R.layout.google_map_view;
        private layout() {}
    }

    public static final class raw {
        public static final int map_style_light = com.obsazo.taxi.rides.R.raw.map_style_light;
        public static final int map_style_night = com.obsazo.taxi.rides.R.raw.map_style_night;
        private raw() {}
    }

    private R() {}
}
