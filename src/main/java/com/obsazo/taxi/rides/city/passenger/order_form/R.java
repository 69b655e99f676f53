package com.obsazo.taxi.rides.city.passenger.order_form;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class layout {
        public static final int order_form_dialog_highrate_options = com.obsazo.taxi.rides.R.layout.order_form_dialog_highrate_options;
        public static final int order_form_dialog_price_protect = com.obsazo.taxi.rides.R.layout.order_form_dialog_price_protect;
        private layout() {}
    }

    private R() {}
}
