package com.obsazo.taxi.rides.feature.navigator_settings;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class layout {
        public static final int navigator_settings_fragment = com.obsazo.taxi.rides.R.layout.navigator_settings_fragment;
        private layout() {}
    }

    private R() {}
}
