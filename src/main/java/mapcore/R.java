package mapcore;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class id {
        public static final int map = com.obsazo.taxi.rides.R.id.map;
        public static final int map_stub = com.obsazo.taxi.rides.R.id.map_stub;
        private id() {}
    }

    public static final class layout {
        public static final int google_map = com.obsazo.taxi.rides.R.layout.google_map;
        public static final int map_view = com.obsazo.taxi.rides.R.layout.map_view;
        public static final int osm_map = com.obsazo.taxi.rides.R.layout.osm_map;
        private layout() {}
    }

    private R() {}
}
