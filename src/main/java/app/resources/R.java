package app.resources;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class dimen {
        public static final int tooltip_arrow_height = com.obsazo.taxi.rides.R.dimen.tooltip_arrow_height;
        public static final int tooltip_padding = com.obsazo.taxi.rides.R.dimen.tooltip_padding;
        private dimen() {}
    }

    public static final class drawable {
        public static final int profile_placeholder = com.obsazo.taxi.rides.R.drawable.profile_placeholder;
        private drawable() {}
    }

    public static final class id {
        public static final int tooltip_content = com.obsazo.taxi.rides.R.id.tooltip_content;
        public static final int tooltip_content_button = com.obsazo.taxi.rides.R.id.tooltip_content_button;
        public static final int tooltip_content_button_divider = com.obsazo.taxi.rides.R.id.tooltip_content_button_divider;
        public static final int tooltip_content_description = com.obsazo.taxi.rides.R.id.tooltip_content_description;
        public static final int tooltip_content_text_container = com.obsazo.taxi.rides.R.id.tooltip_content_text_container;
        public static final int tooltip_content_title = com.obsazo.taxi.rides.R.id.tooltip_content_title;
        private id() {}
    }

    public static final class layout {
        public static final int tooltip = com.obsazo.taxi.rides.R.layout.tooltip;
        private layout() {}
    }

    public static final class string {
        public static final int app_name = com.obsazo.taxi.rides.R.string.app_name;
        private string() {}
    }

    public static final class styleable {
        public static final int[] MaterialButton = com.obsazo.taxi.rides.R.styleable.MaterialButton;
        public static final int MaterialButton_backgroundTint = com.obsazo.taxi.rides.R.styleable.MaterialButton_backgroundTint;
        public static final int MaterialButton_iconPadding = com.obsazo.taxi.rides.R.styleable.MaterialButton_iconPadding;
        public static final int MaterialButton_iconSize = com.obsazo.taxi.rides.R.styleable.MaterialButton_iconSize;
        public static final int MaterialButton_iconTint = com.obsazo.taxi.rides.R.styleable.MaterialButton_iconTint;
        public static final int MaterialButton_loaderStyle = com.obsazo.taxi.rides.R.styleable.MaterialButton_loaderStyle;
        public static final int MaterialButton_minHeight = com.obsazo.taxi.rides.R.styleable.MaterialButton_minHeight;
        public static final int MaterialButton_minWidth = com.obsazo.taxi.rides.R.styleable.MaterialButton_minWidth;
        public static final int MaterialButton_paddingEnd = com.obsazo.taxi.rides.R.styleable.MaterialButton_paddingEnd;
        public static final int MaterialButton_paddingStart = com.obsazo.taxi.rides.R.styleable.MaterialButton_paddingStart;
        public static final int MaterialButton_shapeAppearance = com.obsazo.taxi.rides.R.styleable.MaterialButton_shapeAppearance;
        public static final int MaterialButton_textColor = com.obsazo.taxi.rides.R.styleable.MaterialButton_textColor;
        public static final int MaterialButton_textStyle = com.obsazo.taxi.rides.R.styleable.MaterialButton_textStyle;
        private styleable() {}
    }

    private R() {}
}
