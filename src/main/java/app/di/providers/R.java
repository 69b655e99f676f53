package app.di.providers;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class color {
        public static final int colorAccent = com.obsazo.taxi.rides.R.color.colorAccent;
        public static final int colorPrimary = com.obsazo.taxi.rides.R.color.colorPrimary;
        private color() {}
    }

    public static final class string {
        public static final int block_failed_title = com.obsazo.taxi.rides.R.string.block_failed_title;
        public static final int choose_rating = com.obsazo.taxi.rides.R.string.choose_rating;
        public static final int choose_reason = com.obsazo.taxi.rides.R.string.choose_reason;
        public static final int min_symbols = com.obsazo.taxi.rides.R.string.min_symbols;
        public static final int rating_five = com.obsazo.taxi.rides.R.string.rating_five;
        public static final int rating_four = com.obsazo.taxi.rides.R.string.rating_four;
        public static final int rating_one = com.obsazo.taxi.rides.R.string.rating_one;
        public static final int rating_three = com.obsazo.taxi.rides.R.string.rating_three;
        public static final int rating_two = com.obsazo.taxi.rides.R.string.rating_two;
        private string() {}
    }

    private R() {}
}
