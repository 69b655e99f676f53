package com.obsazo.taxi.rides.ui.ban;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class id {
        public static final int container = com.obsazo.taxi.rides.R.id.container;
        private id() {}
    }

    private R() {}
}
