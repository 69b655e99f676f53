package lifecycle.savedstate;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class id {
        public static final int view_tree_saved_state_owner = com.obsazo.taxi.rides.R.id.view_tree_saved_state_owner;
        private id() {}
    }

    private R() {}
}
