package mapelements;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class drawable {
        public static final int avatar_placeholder = com.obsazo.taxi.rides.R.drawable.avatar_placeholder;
        private drawable() {}
    }

    public static final class id {
        public static final int avatar_image = com.obsazo.taxi.rides.R.id.avatar_image;
        public static final int pin_header = com.obsazo.taxi.rides.R.id.pin_header;
        public static final int pin_header_arrow = com.obsazo.taxi.rides.R.id.pin_header_arrow;
        public static final int pin_header_title_loader = com.obsazo.taxi.rides.R.id.pin_header_title_loader;
        public static final int pin_header_title_text = com.obsazo.taxi.rides.R.id.pin_header_title_text;
        private id() {}
    }

    public static final class layout {
        public static final int view_pin = com.obsazo.taxi.rides.R.layout.view_pin;
        private layout() {}
    }

    private R() {}
}
