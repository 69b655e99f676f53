package app.resources2;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class attr {
        public static final int camera_bracketsStrokeColor = com.obsazo.taxi.rides.R.attr.camera_bracketsStrokeColor;
        public static final int camera_facing = com.obsazo.taxi.rides.R.attr.camera_facing;
        private attr() {}
    }

    public static final class drawable {
        public static final int ic_camera_flash = com.obsazo.taxi.rides.R.drawable.ic_camera_flash;
        private drawable() {}
    }

    public static final class layout {
        public static final int fragment_camera = com.obsazo.taxi.rides.R.layout.fragment_camera;
        public static final int fragment_camera_flow = com.obsazo.taxi.rides.R.layout.fragment_camera_flow;
        public static final int fragment_photo = com.obsazo.taxi.rides.R.layout.fragment_photo;
        private layout() {}
    }

    private R() {}
}
