package app.driver.rating;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class id {
        public static final int chip = com.obsazo.taxi.rides.R.id.chip;
        private id() {}
    }

    public static final class layout {
        public static final int review_tag_chip = com.obsazo.taxi.rides.R.layout.review_tag_chip;
        private layout() {}
    }

    private R() {}
}
