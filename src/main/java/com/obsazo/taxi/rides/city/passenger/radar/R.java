package com.obsazo.taxi.rides.city.passenger.radar;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class color {
        public static final int recommended_price_background = com.obsazo.taxi.rides.R.color.recommended_price_background;
        public static final int recommended_price_error_background = com.obsazo.taxi.rides.R.color.recommended_price_error_background;
        private color() {}
    }

    public static final class layout {
        public static final int passenger_radar_fragment_bid = com.obsazo.taxi.rides.R.layout.passenger_radar_fragment_bid;
        public static final int passenger_radar_fragment_panel = com.obsazo.taxi.rides.R.layout.passenger_radar_fragment_panel;
        public static final int passenger_radar_fragment_panel_v2 = com.obsazo.taxi.rides.R.layout.passenger_radar_fragment_panel_v2;
        private layout() {}
    }

    public static final class string {
        public static final int customer_radar_offer_panel = com.obsazo.taxi.rides.R.string.customer_radar_offer_panel;
        public static final int offer_price_title = com.obsazo.taxi.rides.R.string.offer_price_title;
        public static final int prompt_message = com.obsazo.taxi.rides.R.string.prompt_message;
        public static final int radar_lower_offer_button = com.obsazo.taxi.rides.R.string.radar_lower_offer_button;
        public static final int radar_raise_offer_button = com.obsazo.taxi.rides.R.string.radar_raise_offer_button;
        private string() {}
    }

    private R() {}
}
