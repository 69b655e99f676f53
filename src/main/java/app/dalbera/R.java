package app.dalbera;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class color {
        public static final int fadeDriveGreen = com.obsazo.taxi.rides.R.color.fadeDriveGreen;
        public static final int tender_map_route = com.obsazo.taxi.rides.R.color.tender_map_route;
        private color() {}
    }

    private R() {}
}
