package com.obsazo.taxi.rides.fragments;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class dimen {
        public static final int fragment_estimate_ride_default_margin = com.obsazo.taxi.rides.R.dimen.fragment_estimate_ride_default_margin;
        private dimen() {}
    }

    public static final class drawable {
        public static final int ic_arrow_back_24 = com.obsazo.taxi.rides.R.drawable.ic_arrow_back_24;
        private drawable() {}
    }

    public static final class id {
        public static final int fragment_about_toolbar = com.obsazo.taxi.rides.R.id.fragment_about_toolbar;
        public static final int fragment_city_permission_toolbar = com.obsazo.taxi.rides.R.id.fragment_city_permission_toolbar;
        public static final int fragment_city_permission_transition_button = com.obsazo.taxi.rides.R.id.fragment_city_permission_transition_button;
        private id() {}
    }

    public static final class layout {
        public static final int fragment_city_permission = com.obsazo.taxi.rides.R.layout.fragment_city_permission;
        private layout() {}
    }

    public static final class string {
        public static final int common_back_button_confirm_exit = com.obsazo.taxi.rides.R.string.common_back_button_confirm_exit;
        public static final int common_back_button_description = com.obsazo.taxi.rides.R.string.common_back_button_description;
        public static final int fragment_about_about_app = com.obsazo.taxi.rides.R.string.fragment_about_about_app;
        public static final int fragment_about_privacy = com.obsazo.taxi.rides.R.string.fragment_about_privacy;
        public static final int fragment_about_rules = com.obsazo.taxi.rides.R.string.fragment_about_rules;
        public static final int software_policy = com.obsazo.taxi.rides.R.string.software_policy;
        private string() {}
    }

    public static final class style {
        public static final int Activity_Taxi = com.obsazo.taxi.rides.R.style.Activity_Taxi;
        private style() {}
    }

    public static final class xml {
        public static final int about_app_preference = com.obsazo.taxi.rides.R.xml.about_app_preference;
        private xml() {}
    }

    private R() {}
}
