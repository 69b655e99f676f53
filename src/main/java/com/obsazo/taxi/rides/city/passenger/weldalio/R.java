package com.obsazo.taxi.rides.city.passenger.weldalio;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class id {
        public static final int fragmentContainer = com.obsazo.taxi.rides.R.id.fragmentContainer;
        public static final int menuDone = com.obsazo.taxi.rides.R.id.menuDone;
        private id() {}
    }

    public static final class layout {
        public static final int email_layout = com.obsazo.taxi.rides.R.layout.email_layout;
        public static final int success_email_layout = com.obsazo.taxi.rides.R.layout.success_email_layout;
        private layout() {}
    }

    private R() {}
}
