package design;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class dimen {
        public static final int card_corner_radius = com.obsazo.taxi.rides.R.dimen.card_corner_radius;
        private dimen() {}
    }

    public static final class drawable {
        public static final int placeholder_payment = com.obsazo.taxi.rides.R.drawable.placeholder_payment;
        private drawable() {}
    }

    private R() {}
}
