package feature.updatescreen;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class layout {
        public static final int update_screen_fragment = com.obsazo.taxi.rides.R.layout.update_screen_fragment;
        private layout() {}
    }

    private R() {}
}
