package app.notification2;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class string {
        public static final int action_few = com.obsazo.taxi.rides.R.string.action_few;
        public static final int action_few_more = com.obsazo.taxi.rides.R.string.action_few_more;
        public static final int action_many = com.obsazo.taxi.rides.R.string.action_many;
        public static final int action_one = com.obsazo.taxi.rides.R.string.action_one;
        private string() {}
    }

    private R() {}
}
