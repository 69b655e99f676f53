package com.obsazo.taxi.rides.ui.driver.newfreeorder;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class id {
        public static final int price_input = com.obsazo.taxi.rides.R.id.price_input;
        public static final int rootKeyboard = com.obsazo.taxi.rides.R.id.rootKeyboard;
        private id() {}
    }

    public static final class layout {
        public static final int fragment_custom_price_dialog = com.obsazo.taxi.rides.R.layout.fragment_custom_price_dialog;
        private layout() {}
    }

    public static final class string {
        public static final int client_price_title = com.obsazo.taxi.rides.R.string.client_price_title;
        public static final int common_price_too_low = com.obsazo.taxi.rides.R.string.common_price_too_low;
        public static final int common_suggested_price = com.obsazo.taxi.rides.R.string.common_suggested_price;
        private string() {}
    }

    private R() {}
}
