package app.deals;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class id {
        public static final int textTextView = com.obsazo.taxi.rides.R.id.textTextView;
        private id() {}
    }

    public static final class layout {
        public static final int work_deals_list_first_item = com.obsazo.taxi.rides.R.layout.work_deals_list_first_item;
        public static final int work_deals_list_last_item = com.obsazo.taxi.rides.R.layout.work_deals_list_last_item;
        public static final int work_deals_list_middle_item = com.obsazo.taxi.rides.R.layout.work_deals_list_middle_item;
        private layout() {}
    }

    private R() {}
}
