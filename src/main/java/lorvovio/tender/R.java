package lorvovio.tender;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class string {
        public static final int refresh_tenders = com.obsazo.taxi.rides.R.string.refresh_tenders;
        public static final int tender_layout_title = com.obsazo.taxi.rides.R.string.tender_layout_title;
        private string() {}
    }

    private R() {}
}
