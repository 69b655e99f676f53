package com.obsazo.taxi.rides.feature.photo_check;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class id {
        public static final int container = com.obsazo.taxi.rides.R.id.container;
        private id() {}
    }

    public static final class layout {
        public static final int feature_photo_check_explanation = com.obsazo.taxi.rides.R.layout.feature_photo_check_explanation;
        public static final int feature_photo_check_fragment_no_permission = com.obsazo.taxi.rides.R.layout.feature_photo_check_fragment_no_permission;
        public static final int feature_photo_check_fragment_photo_check_container = com.obsazo.taxi.rides.R.layout.feature_photo_check_fragment_photo_check_container;
        private layout() {}
    }

    private R() {}
}
