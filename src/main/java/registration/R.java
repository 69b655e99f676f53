package registration;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class drawable {
        public static final int ic_no_gallery_permission = com.obsazo.taxi.rides.R.drawable.ic_no_gallery_permission;
        private drawable() {}
    }

    public static final class layout {
        public static final int reg_no_permission_fragment = com.obsazo.taxi.rides.R.layout.reg_no_permission_fragment;
        private layout() {}
    }

    private R() {}
}
