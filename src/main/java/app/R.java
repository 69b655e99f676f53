package app;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class dimen {
        public static final int selection_elevation = com.obsazo.taxi.rides.R.dimen.selection_elevation;
        private dimen() {}
    }

    public static final class drawable {
        public static final int divider_gray_big = com.obsazo.taxi.rides.R.drawable.divider_gray_big;
        private drawable() {}
    }

    public static final class id {
        public static final int bottom_space = com.obsazo.taxi.rides.R.id.bottom_space;
        public static final int card_binding = com.obsazo.taxi.rides.R.id.card_binding;
        public static final int content_layout = com.obsazo.taxi.rides.R.id.content_layout;
        public static final int end_space = com.obsazo.taxi.rides.R.id.end_space;
        public static final int first_space = com.obsazo.taxi.rides.R.id.first_space;
        public static final int first_text = com.obsazo.taxi.rides.R.id.first_text;
        public static final int icon_view = com.obsazo.taxi.rides.R.id.icon_view;
        public static final int second_space = com.obsazo.taxi.rides.R.id.second_space;
        public static final int second_text = com.obsazo.taxi.rides.R.id.second_text;
        public static final int subtitle_view = com.obsazo.taxi.rides.R.id.subtitle_view;
        public static final int third_space = com.obsazo.taxi.rides.R.id.third_space;
        public static final int third_text = com.obsazo.taxi.rides.R.id.third_text;
        public static final int title_view = com.obsazo.taxi.rides.R.id.title_view;
        private id() {}
    }

    public static final class layout {
        public static final int bottom_sheet = com.obsazo.taxi.rides.R.layout.bottom_sheet;
        public static final int card_text = com.obsazo.taxi.rides.R.layout.card_text;
        private layout() {}
    }

    public static final class string {
        public static final int photocheck_condition = com.obsazo.taxi.rides.R.string.photocheck_condition;
        public static final int photocheck_title = com.obsazo.taxi.rides.R.string.photocheck_title;
        public static final int slink_photocheck_url = com.obsazo.taxi.rides.R.string.slink_photocheck_url;
        public static final int take_photo = com.obsazo.taxi.rides.R.string.take_photo;
        private string() {}
    }

    public static final class styleable {
        public static final int[] ShadowStyle = com.obsazo.taxi.rides.R.styleable.ShadowStyle;
        public static final int ShadowStyle_appCornerSize = com.obsazo.taxi.rides.R.styleable.ShadowStyle_appCornerSize;
        public static final int ShadowStyle_appCornerSizeBottomLeft = com.obsazo.taxi.rides.R.styleable.ShadowStyle_appCornerSizeBottomLeft;
        public static final int ShadowStyle_appCornerSizeBottomRight = com.obsazo.taxi.rides.R.styleable.ShadowStyle_appCornerSizeBottomRight;
        public static final int ShadowStyle_appCornerSizeTopLeft = com.obsazo.taxi.rides.R.styleable.ShadowStyle_appCornerSizeTopLeft;
        public static final int ShadowStyle_appCornerSizeTopRight = com.obsazo.taxi.rides.R.styleable.ShadowStyle_appCornerSizeTopRight;
        public static final int ShadowStyle_appShadowColor = com.obsazo.taxi.rides.R.styleable.ShadowStyle_appShadowColor;
        public static final int ShadowStyle_appShadowOffsetX = com.obsazo.taxi.rides.R.styleable.ShadowStyle_appShadowOffsetX;
        public static final int ShadowStyle_appShadowOffsetY = com.obsazo.taxi.rides.R.styleable.ShadowStyle_appShadowOffsetY;
        public static final int ShadowStyle_appShadowSize = com.obsazo.taxi.rides.R.styleable.ShadowStyle_appShadowSize;
        private styleable() {}
    }

    private R() {}
}
