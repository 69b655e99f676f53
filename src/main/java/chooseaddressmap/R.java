package chooseaddressmap;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class id {
        public static final int choose_address_map_container = com.obsazo.taxi.rides.R.id.choose_address_map_container;
        private id() {}
    }

    public static final class layout {
        public static final int new_feature_choose_address_map_flow_fragment = com.obsazo.taxi.rides.R.layout.new_feature_choose_address_map_flow_fragment;
        public static final int new_feature_choose_address_map_specify_fragment = com.obsazo.taxi.rides.R.layout.new_feature_choose_address_map_specify_fragment;
        private layout() {}
    }

    private R() {}
}
