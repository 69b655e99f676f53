package com.obsazo.taxi.rides.ui.client.main.appintercity.freeDrivers;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class id {
        public static final int action_button = com.obsazo.taxi.rides.R.id.action_button;
        public static final int avatar = com.obsazo.taxi.rides.R.id.avatar;
        public static final int departure_date = com.obsazo.taxi.rides.R.id.departure_date;
        public static final int description = com.obsazo.taxi.rides.R.id.description;
        public static final int details_button = com.obsazo.taxi.rides.R.id.details_button;
        public static final int divider = com.obsazo.taxi.rides.R.id.divider;
        public static final int footer = com.obsazo.taxi.rides.R.id.footer;
        public static final int from_address = com.obsazo.taxi.rides.R.id.from_address;
        public static final int modified_time = com.obsazo.taxi.rides.R.id.modified_time;
        public static final int name = com.obsazo.taxi.rides.R.id.name;
        public static final int price = com.obsazo.taxi.rides.R.id.price;
        public static final int rating = com.obsazo.taxi.rides.R.id.rating;
        public static final int to_address = com.obsazo.taxi.rides.R.id.to_address;
        private id() {}
    }

    public static final class layout {
        public static final int intercity_free_drivers_item1 = com.obsazo.taxi.rides.R.layout.intercity_free_drivers_item1;
        private layout() {}
    }

    public static final class string {
        public static final int drivers_emails_form_no_author = com.obsazo.taxi.rides.R.string.drivers_emails_form_no_author;
        public static final int offer_form_info_departure_time = com.obsazo.taxi.rides.R.string.offer_form_info_departure_time;
        private string() {}
    }

    private R() {}
}
