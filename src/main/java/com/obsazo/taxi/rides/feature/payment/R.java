package com.obsazo.taxi.rides.feature.payment;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class id {
        public static final int payment_container = com.obsazo.taxi.rides.R.id.payment_container;
        private id() {}
    }

    public static final class layout {
        public static final int common_dialog_payment = com.obsazo.taxi.rides.R.layout.common_dialog_payment;
        public static final int common_gradient_info_dialog = com.obsazo.taxi.rides.R.layout.common_gradient_info_dialog;
        public static final int common_set_price_dialog = com.obsazo.taxi.rides.R.layout.common_set_price_dialog;
        private layout() {}
    }

    public static final class string {
        public static final int payment_method_content_description = com.obsazo.taxi.rides.R.string.payment_method_content_description;
        public static final int payment_method_extra_text = com.obsazo.taxi.rides.R.string.payment_method_extra_text;
        public static final int set_price_field_description = com.obsazo.taxi.rides.R.string.set_price_field_description;
        public static final int set_price_field_empty_description = com.obsazo.taxi.rides.R.string.set_price_field_empty_description;
        public static final int set_price_recommended_price_applied = com.obsazo.taxi.rides.R.string.set_price_recommended_price_applied;
        private string() {}
    }

    private R() {}
}
