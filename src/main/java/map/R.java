package map;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class drawable {
        public static final int ic_my_location = com.obsazo.taxi.rides.R.drawable.ic_my_location;
        private drawable() {}
    }

    public static final class id {
        public static final int debug_zoom_indicator = com.obsazo.taxi.rides.R.id.debug_zoom_indicator;
        public static final int map_view = com.obsazo.taxi.rides.R.id.map_view;
        private id() {}
    }

    public static final class layout {
        public static final int view_osm_map = com.obsazo.taxi.rides.R.layout.view_osm_map;
        private layout() {}
    }

    private R() {}
}
