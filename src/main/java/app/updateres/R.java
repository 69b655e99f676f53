package app.updateres;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class drawable {
        public static final int update_illustration = com.obsazo.taxi.rides.R.drawable.update_illustration;
        private drawable() {}
    }

    private R() {}
}
