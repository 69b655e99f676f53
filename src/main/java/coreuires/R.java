package coreuires;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class color {
        public static final int average_price_highlight = com.obsazo.taxi.rides.R.color.average_price_highlight;
        private color() {}
    }

    private R() {}
}
