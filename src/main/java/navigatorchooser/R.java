package navigatorchooser;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class attr {
        public static final int attrColorPrimary = com.obsazo.taxi.rides.R.attr.attrColorPrimary;
        public static final int attrColorSecondary = com.obsazo.taxi.rides.R.attr.attrColorSecondary;
        private attr() {}
    }

    public static final class id {
        public static final int container = com.obsazo.taxi.rides.R.id.container;
        private id() {}
    }

    public static final class layout {
        public static final int launch_navigator_dialog_flow = com.obsazo.taxi.rides.R.layout.launch_navigator_dialog_flow;
        private layout() {}
    }

    private R() {}
}
