package com.obsazo.taxi.rides.feature.camera;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class layout {
        public static final int features_camera = com.obsazo.taxi.rides.R.layout.features_camera;
        public static final int features_camera_photo = com.obsazo.taxi.rides.R.layout.features_camera_photo;
        private layout() {}
    }

    private R() {}
}
