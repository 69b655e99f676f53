package com.obsazo.taxi.rides.feature.contractor_earnings;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class layout {
        public static final int earnings_fragment_details = com.obsazo.taxi.rides.R.layout.earnings_fragment_details;
        private layout() {}
    }

    private R() {}
}
