package com.obsazo.taxi.rides.feature.driver_notification_mode;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class id {
        public static final int icon = com.obsazo.taxi.rides.R.id.icon;
        public static final int label = com.obsazo.taxi.rides.R.id.label;
        private id() {}
    }

    public static final class layout {
        public static final int dialog = com.obsazo.taxi.rides.R.layout.dialog;
        public static final int redesign = com.obsazo.taxi.rides.R.layout.redesign;
        public static final int switcher = com.obsazo.taxi.rides.R.layout.switcher;
        private layout() {}
    }

    private R() {}
}
