package com.obsazo.taxi.rides.ui.driver.main.appintercity.orders;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class string {
        public static final int driver_intercity_payment_dialog_title = com.obsazo.taxi.rides.R.string.driver_intercity_payment_dialog_title;
        private string() {}
    }

    private R() {}
}
