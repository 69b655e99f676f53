package com.obsazo.taxi.rides.ui.client.main.appintercity.myOrders;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class id {
        public static final int date_view = com.obsazo.taxi.rides.R.id.date_view;
        public static final int description_view = com.obsazo.taxi.rides.R.id.description_view;
        public static final int from_view = com.obsazo.taxi.rides.R.id.from_view;
        public static final int main_view = com.obsazo.taxi.rides.R.id.main_view;
        public static final int menu_cancel = com.obsazo.taxi.rides.R.id.menu_cancel;
        public static final int menu_cancel_order = com.obsazo.taxi.rides.R.id.menu_cancel_order;
        public static final int menu_create_order_again = com.obsazo.taxi.rides.R.id.menu_create_order_again;
        public static final int menu_review_driver = com.obsazo.taxi.rides.R.id.menu_review_driver;
        public static final int menu_show_driver = com.obsazo.taxi.rides.R.id.menu_show_driver;
        public static final int menu_view = com.obsazo.taxi.rides.R.id.menu_view;
        public static final int modified_time_view = com.obsazo.taxi.rides.R.id.modified_time_view;
        public static final int price_view = com.obsazo.taxi.rides.R.id.price_view;
        public static final int to_view = com.obsazo.taxi.rides.R.id.to_view;
        private id() {}
    }

    public static final class layout {
        public static final int view_list_item_order = com.obsazo.taxi.rides.R.layout.view_list_item_order;
        private layout() {}
    }

    public static final class menu {
        public static final int menu_fragment_my_orders = com.obsazo.taxi.rides.R.menu.menu_fragment_my_orders;
        private menu() {}
    }

    public static final class string {
        public static final int field_at = com.obsazo.taxi.rides.R.string.field_at;
        public static final int menu_cancel_order = com.obsazo.taxi.rides.R.string.menu_cancel_order;
        private string() {}
    }

    private R() {}
}
