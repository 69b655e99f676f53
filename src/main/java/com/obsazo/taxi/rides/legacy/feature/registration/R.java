package com.obsazo.taxi.rides.legacy.feature.registration;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class layout {
        public static final int city_list_dialog = com.obsazo.taxi.rides.R.layout.city_list_dialog;
        public static final int reg_choose_avatar_bottomsheet = com.obsazo.taxi.rides.R.layout.reg_choose_avatar_bottomsheet;
        private layout() {}
    }

    private R() {}
}
