package com.obsazo.taxi.rides.feature.theme_mode;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class layout {
        public static final int theme_mode_fragment_settings = com.obsazo.taxi.rides.R.layout.theme_mode_fragment_settings;
        private layout() {}
    }

    private R() {}
}
