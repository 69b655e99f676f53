package app.ui.orders;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class id {
        public static final int action_button = com.obsazo.taxi.rides.R.id.action_button;
        public static final int close_button = com.obsazo.taxi.rides.R.id.close_button;
        public static final int description_view = com.obsazo.taxi.rides.R.id.description_view;
        public static final int items_recycler = com.obsazo.taxi.rides.R.id.items_recycler;
        public static final int status_view = com.obsazo.taxi.rides.R.id.status_view;
        public static final int subtitle_view = com.obsazo.taxi.rides.R.id.subtitle_view;
        public static final int title_view = com.obsazo.taxi.rides.R.id.title_view;
        private id() {}
    }

    public static final class layout {
        public static final int client_layout_progress_item = com.obsazo.taxi.rides.R.layout.client_layout_progress_item;
        public static final int client_order_accepted_details_layout = com.obsazo.taxi.rides.R.layout.client_order_accepted_details_layout;
        private layout() {}
    }

    private R() {}
}
