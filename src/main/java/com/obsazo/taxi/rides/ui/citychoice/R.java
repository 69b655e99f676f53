package com.obsazo.taxi.rides.ui.citychoice;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class id {
        public static final int emptyText = com.obsazo.taxi.rides.R.id.emptyText;
        public static final int toolbar = com.obsazo.taxi.rides.R.id.toolbar;
        private id() {}
    }

    public static final class string {
        public static final int city_not_found = com.obsazo.taxi.rides.R.string.city_not_found;
        private string() {}
    }

    private R() {}
}
