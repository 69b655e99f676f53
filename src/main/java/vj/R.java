package vj;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class id {
        public static final int expanded_image_view = com.obsazo.taxi.rides.R.id.expanded_image_view;
        private id() {}
    }

    public static final class layout {
        public static final int expanded_image_view = com.obsazo.taxi.rides.R.layout.expanded_image_view;
        private layout() {}
    }

    private R() {}
}
