package designsystem;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class attr {
        public static final int inline_alert_style = com.obsazo.taxi.rides.R.attr.inline_alert_style;
        private attr() {}
    }

    public static final class color {
        public static final int price_gradient_1 = com.obsazo.taxi.rides.R.color.price_gradient_1;
        public static final int price_gradient_2 = com.obsazo.taxi.rides.R.color.price_gradient_2;
        public static final int price_gradient_3 = com.obsazo.taxi.rides.R.color.price_gradient_3;
        public static final int price_gradient_4 = com.obsazo.taxi.rides.R.color.price_gradient_4;
        public static final int price_gradient_5 = com.obsazo.taxi.rides.R.color.price_gradient_5;
        public static final int price_gradient_indicator = com.obsazo.taxi.rides.R.color.price_gradient_indicator;
        public static final int price_gradient_indicator_text = com.obsazo.taxi.rides.R.color.price_gradient_indicator_text;
        public static final int price_gradient_label = com.obsazo.taxi.rides.R.color.price_gradient_label;
        private color() {}
    }

    public static final class styleable {
        public static final int[] InlineAlert = com.obsazo.taxi.rides.R.styleable.InlineAlert;
        public static final int InlineAlert_backgroundTint = com.obsazo.taxi.rides.R.styleable.InlineAlert_backgroundTint;
        public static final int InlineAlert_buttonStyle = com.obsazo.taxi.rides.R.styleable.InlineAlert_buttonStyle;
        public static final int InlineAlert_buttonText = com.obsazo.taxi.rides.R.styleable.InlineAlert_buttonText;
        public static final int InlineAlert_closeTint = com.obsazo.taxi.rides.R.styleable.InlineAlert_closeTint;
        public static final int InlineAlert_endViewType = com.obsazo.taxi.rides.R.styleable.InlineAlert_endViewType;
        public static final int InlineAlert_gapIconText = com.obsazo.taxi.rides.R.styleable.InlineAlert_gapIconText;
        public static final int InlineAlert_gapTextButton = com.obsazo.taxi.rides.R.styleable.InlineAlert_gapTextButton;
        public static final int InlineAlert_loading = com.obsazo.taxi.rides.R.styleable.InlineAlert_loading;
        public static final int InlineAlert_minHeight = com.obsazo.taxi.rides.R.styleable.InlineAlert_minHeight;
        public static final int InlineAlert_paddingEnd = com.obsazo.taxi.rides.R.styleable.InlineAlert_paddingEnd;
        public static final int InlineAlert_paddingStart = com.obsazo.taxi.rides.R.styleable.InlineAlert_paddingStart;
        public static final int InlineAlert_paddingVertical = com.obsazo.taxi.rides.R.styleable.InlineAlert_paddingVertical;
        public static final int InlineAlert_shapeAppearance = com.obsazo.taxi.rides.R.styleable.InlineAlert_shapeAppearance;
        public static final int InlineAlert_startIcon = com.obsazo.taxi.rides.R.styleable.InlineAlert_startIcon;
        public static final int InlineAlert_startIconTint = com.obsazo.taxi.rides.R.styleable.InlineAlert_startIconTint;
        public static final int InlineAlert_text = com.obsazo.taxi.rides.R.styleable.InlineAlert_text;
        public static final int InlineAlert_textAppearance = com.obsazo.taxi.rides.R.styleable.InlineAlert_textAppearance;
        public static final int InlineAlert_textColor = com.obsazo.taxi.rides.R.styleable.InlineAlert_textColor;
        private styleable() {}
    }

    private R() {}
}
