package com.obsazo.taxi.rides.city.passenger.order_info;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class layout {
        public static final int order_info_layout = com.obsazo.taxi.rides.R.layout.order_info_layout;
        public static final int order_info_loader = com.obsazo.taxi.rides.R.layout.order_info_loader;
        private layout() {}
    }

    private R() {}
}
