package com.obsazo.taxi.rides.city.passenger.searchdriver;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class layout {
        public static final int client_cancel_order = com.obsazo.taxi.rides.R.layout.client_cancel_order;
        public static final int client_repeat_order = com.obsazo.taxi.rides.R.layout.client_repeat_order;
        public static final int client_search_timeout_slot_dialog = com.obsazo.taxi.rides.R.layout.client_search_timeout_slot_dialog;
        private layout() {}
    }

    private R() {}
}
