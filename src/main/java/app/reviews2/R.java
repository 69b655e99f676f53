package app.reviews2;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class id {
        public static final int reviewsTabHost = com.obsazo.taxi.rides.R.id.reviewsTabHost;
        private id() {}
    }

    public static final class layout {
        public static final int card_list = com.obsazo.taxi.rides.R.layout.card_list;
        public static final int loader_frame = com.obsazo.taxi.rides.R.layout.loader_frame;
        public static final int rating_item = com.obsazo.taxi.rides.R.layout.rating_item;
        private layout() {}
    }

    public static final class plurals {
        public static final int count_orders = com.obsazo.taxi.rides.R.plurals.count_orders;
        public static final int count_reviews_2 = com.obsazo.taxi.rides.R.plurals.count_reviews_2;
        public static final int day_reviews_count = com.obsazo.taxi.rides.R.plurals.day_reviews_count;
        public static final int day_reviews_more_items = com.obsazo.taxi.rides.R.plurals.day_reviews_more_items;
        public static final int day_reviews_order_count = com.obsazo.taxi.rides.R.plurals.day_reviews_order_count;
        private plurals() {}
    }

    public static final class string {
        public static final int all_reviews_text = com.obsazo.taxi.rides.R.string.all_reviews_text;
        public static final int day_photos_more_items = com.obsazo.taxi.rides.R.string.day_photos_more_items;
        public static final int day_reviews_has_negative_diff = com.obsazo.taxi.rides.R.string.day_reviews_has_negative_diff;
        public static final int day_reviews_has_positive_diff = com.obsazo.taxi.rides.R.string.day_reviews_has_positive_diff;
        public static final int day_reviews_order_count_free = com.obsazo.taxi.rides.R.string.day_reviews_order_count_free;
        public static final int daylog_rating_diff_key = com.obsazo.taxi.rides.R.string.daylog_rating_diff_key;
        public static final int label_orders = com.obsazo.taxi.rides.R.string.label_orders;
        public static final int label_reviews = com.obsazo.taxi.rides.R.string.label_reviews;
        private string() {}
    }

    private R() {}
}
