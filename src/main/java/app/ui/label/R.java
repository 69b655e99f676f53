package app.ui.label;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class color {
        public static final int grey_100 = com.obsazo.taxi.rides.R.color.grey_100;
        public static final int tags_14pt = com.obsazo.taxi.rides.R.color.tags_14pt;
        private color() {}
    }

    public static final class id {
        public static final int label = com.obsazo.taxi.rides.R.id.label;
        private id() {}
    }

    public static final class layout {
        public static final int view_holder_tag_0 = com.obsazo.taxi.rides.R.layout.view_holder_tag_0;
        public static final int view_holder_tag_1 = com.obsazo.taxi.rides.R.layout.view_holder_tag_1;
        public static final int view_holder_tag_2 = com.obsazo.taxi.rides.R.layout.view_holder_tag_2;
        private layout() {}
    }

    public static final class style {
        public static final int LabelTextStyle = com.obsazo.taxi.rides.R.style.LabelTextStyle;
        private style() {}
    }

    private R() {}
}
