package ke;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class drawable {
        public static final int ic_photo_placeholder = com.obsazo.taxi.rides.R.drawable.ic_photo_placeholder;
        private drawable() {}
    }

    private R() {}
}
