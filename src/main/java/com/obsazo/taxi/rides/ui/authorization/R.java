package com.obsazo.taxi.rides.ui.authorization;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class id {
        public static final int activity_container = com.obsazo.taxi.rides.R.id.activity_container;
        private id() {}
    }

    public static final class layout {
        public static final int flow_fragment = com.obsazo.taxi.rides.R.layout.flow_fragment;
        private layout() {}
    }

    private R() {}
}
