package app.ui.resources;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class id {
        public static final int action_button = com.obsazo.taxi.rides.R.id.action_button;
        public static final int content_layout = com.obsazo.taxi.rides.R.id.content_layout;
        public static final int header_cell = com.obsazo.taxi.rides.R.id.header_cell;
        public static final int input_field = com.obsazo.taxi.rides.R.id.input_field;
        public static final int recycler_view = com.obsazo.taxi.rides.R.id.recycler_view;
        private id() {}
    }

    public static final class layout {
        public static final int bottom_sheet = com.obsazo.taxi.rides.R.layout.bottom_sheet;
        public static final int cell_item = com.obsazo.taxi.rides.R.layout.cell_item;
        public static final int cell_section = com.obsazo.taxi.rides.R.layout.cell_section;
        public static final int text_item = com.obsazo.taxi.rides.R.layout.text_item;
        private layout() {}
    }

    private R() {}
}
