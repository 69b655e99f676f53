package com.obsazo.taxi.rides.city.passenger.options_picker;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class layout {
        public static final int options_picker_comment_dialog = com.obsazo.taxi.rides.R.layout.options_picker_comment_dialog;
        public static final int options_picker_fragment = com.obsazo.taxi.rides.R.layout.options_picker_fragment;
        private layout() {}
    }

    private R() {}
}
