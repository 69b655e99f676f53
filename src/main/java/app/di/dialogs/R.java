package app.di.dialogs;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class layout {
        public static final int loading_layout = com.obsazo.taxi.rides.R.layout.loading_layout;
        private layout() {}
    }

    private R() {}
}
