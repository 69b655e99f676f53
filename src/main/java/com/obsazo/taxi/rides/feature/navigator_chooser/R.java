package com.obsazo.taxi.rides.feature.navigator_chooser;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class id {
        public static final int container = com.obsazo.taxi.rides.R.id.container;
        public static final int item_navigator_suggest_address = com.obsazo.taxi.rides.R.id.item_navigator_suggest_address;
        private id() {}
    }

    public static final class layout {
        public static final int navigator_chooser_fragment_chooser = com.obsazo.taxi.rides.R.layout.navigator_chooser_fragment_chooser;
        public static final int navigator_chooser_fragment_settings = com.obsazo.taxi.rides.R.layout.navigator_chooser_fragment_settings;
        public static final int navigator_chooser_fragment_waypoints = com.obsazo.taxi.rides.R.layout.navigator_chooser_fragment_waypoints;
        private layout() {}
    }

    public static final class string {
        public static final int location_map_navigators_dialog_empty = com.obsazo.taxi.rides.R.string.location_map_navigators_dialog_empty;
        private string() {}
    }

    private R() {}
}
