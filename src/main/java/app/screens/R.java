package app.screens;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class id {
        public static final int checkbox = com.obsazo.taxi.rides.R.id.checkbox;
        public static final int container = com.obsazo.taxi.rides.R.id.container;
        public static final int icon = com.obsazo.taxi.rides.R.id.icon;
        public static final int subtitle = com.obsazo.taxi.rides.R.id.subtitle;
        public static final int title = com.obsazo.taxi.rides.R.id.title;
        private id() {}
    }

    private R() {}
}
