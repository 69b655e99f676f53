package resources;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class color {
        public static final int toolbar_title = com.obsazo.taxi.rides.R.color.toolbar_title;
        private color() {}
    }

    public static final class drawable {
        public static final int ic_waze = com.obsazo.taxi.rides.R.drawable.ic_waze;
        private drawable() {}
    }

    public static final class id {
        public static final int end_view_id = com.obsazo.taxi.rides.R.id.end_view_id;
        public static final int info_view_id = com.obsazo.taxi.rides.R.id.info_view_id;
        public static final int start_view_id = com.obsazo.taxi.rides.R.id.start_view_id;
        public static final int subtitle_view_id = com.obsazo.taxi.rides.R.id.subtitle_view_id;
        public static final int title_view_id = com.obsazo.taxi.rides.R.id.title_view_id;
        private id() {}
    }

    public static final class string {
        public static final int apply_recommended_price_action = com.obsazo.taxi.rides.R.string.apply_recommended_price_action;
        public static final int comment_hint = com.obsazo.taxi.rides.R.string.comment_hint;
        public static final int done = com.obsazo.taxi.rides.R.string.done;
        private string() {}
    }

    public static final class style {
        public static final int ShapeView = com.obsazo.taxi.rides.R.style.ShapeView;
        private style() {}
    }

    public static final class styleable {
        public static final int[] BaseCellLayout = com.obsazo.taxi.rides.R.styleable.BaseCellLayout;
        public static final int BaseCellLayout_android_minHeight = com.obsazo.taxi.rides.R.styleable.BaseCellLayout_android_minHeight;
        public static final int BaseCellLayout_chainMargin = com.obsazo.taxi.rides.R.styleable.BaseCellLayout_chainMargin;
        public static final int BaseCellLayout_contentMarginBottom = com.obsazo.taxi.rides.R.styleable.BaseCellLayout_contentMarginBottom;
        public static final int BaseCellLayout_contentMarginEnd = com.obsazo.taxi.rides.R.styleable.BaseCellLayout_contentMarginEnd;
        public static final int BaseCellLayout_contentMarginStart = com.obsazo.taxi.rides.R.styleable.BaseCellLayout_contentMarginStart;
        public static final int BaseCellLayout_contentMarginTop = com.obsazo.taxi.rides.R.styleable.BaseCellLayout_contentMarginTop;
        public static final int BaseCellLayout_enabled = com.obsazo.taxi.rides.R.styleable.BaseCellLayout_enabled;
        public static final int BaseCellLayout_endViewId = com.obsazo.taxi.rides.R.styleable.BaseCellLayout_endViewId;
        public static final int BaseCellLayout_endViewMarginBottom = com.obsazo.taxi.rides.R.styleable.BaseCellLayout_endViewMarginBottom;
        public static final int BaseCellLayout_endViewMarginEnd = com.obsazo.taxi.rides.R.styleable.BaseCellLayout_endViewMarginEnd;
        public static final int BaseCellLayout_endViewMarginStart = com.obsazo.taxi.rides.R.styleable.BaseCellLayout_endViewMarginStart;
        public static final int BaseCellLayout_endViewMarginTop = com.obsazo.taxi.rides.R.styleable.BaseCellLayout_endViewMarginTop;
        public static final int BaseCellLayout_endViewSize = com.obsazo.taxi.rides.R.styleable.BaseCellLayout_endViewSize;
        public static final int BaseCellLayout_endViewVerticalBias = com.obsazo.taxi.rides.R.styleable.BaseCellLayout_endViewVerticalBias;
        public static final int BaseCellLayout_infoViewId = com.obsazo.taxi.rides.R.styleable.BaseCellLayout_infoViewId;
        public static final int BaseCellLayout_infoViewSize = com.obsazo.taxi.rides.R.styleable.BaseCellLayout_infoViewSize;
        public static final int BaseCellLayout_startViewId = com.obsazo.taxi.rides.R.styleable.BaseCellLayout_startViewId;
        public static final int BaseCellLayout_startViewMarginBottom = com.obsazo.taxi.rides.R.styleable.BaseCellLayout_startViewMarginBottom;
        public static final int BaseCellLayout_startViewMarginEnd = com.obsazo.taxi.rides.R.styleable.BaseCellLayout_startViewMarginEnd;
        public static final int BaseCellLayout_startViewMarginStart = com.obsazo.taxi.rides.R.styleable.BaseCellLayout_startViewMarginStart;
        public static final int BaseCellLayout_startViewMarginTop = com.obsazo.taxi.rides.R.styleable.BaseCellLayout_startViewMarginTop;
        public static final int BaseCellLayout_startViewSize = com.obsazo.taxi.rides.R.styleable.BaseCellLayout_startViewSize;
        public static final int BaseCellLayout_startViewVerticalBias = com.obsazo.taxi.rides.R.styleable.BaseCellLayout_startViewVerticalBias;
        public static final int BaseCellLayout_subtitleAtTop = com.obsazo.taxi.rides.R.styleable.BaseCellLayout_subtitleAtTop;
        public static final int BaseCellLayout_subtitleViewId = com.obsazo.taxi.rides.R.styleable.BaseCellLayout_subtitleViewId;
        public static final int BaseCellLayout_titleSubtitleSpacing = com.obsazo.taxi.rides.R.styleable.BaseCellLayout_titleSubtitleSpacing;
        public static final int BaseCellLayout_titleViewId = com.obsazo.taxi.rides.R.styleable.BaseCellLayout_titleViewId;
        public static final int[] ShapeView = com.obsazo.taxi.rides.R.styleable.ShapeView;
        public static final int ShapeView_fillColor = com.obsazo.taxi.rides.R.styleable.ShapeView_fillColor;
        public static final int ShapeView_shapeAppearance = com.obsazo.taxi.rides.R.styleable.ShapeView_shapeAppearance;
        public static final int ShapeView_strokeColor = com.obsazo.taxi.rides.R.styleable.ShapeView_strokeColor;
        public static final int ShapeView_strokeWidth = com.obsazo.taxi.rides.R.styleable.ShapeView_strokeWidth;
        public static final int[] SymbolEditText = com.obsazo.taxi.rides.R.styleable.SymbolEditText;
        public static final int SymbolEditText_error = com.obsazo.taxi.rides.R.styleable.SymbolEditText_error;
        public static final int SymbolEditText_symbol = com.obsazo.taxi.rides.R.styleable.SymbolEditText_symbol;
        public static final int SymbolEditText_symbolAlignment = com.obsazo.taxi.rides.R.styleable.SymbolEditText_symbolAlignment;
        public static final int SymbolEditText_symbolSpacing = com.obsazo.taxi.rides.R.styleable.SymbolEditText_symbolSpacing;
        public static final int SymbolEditText_symbolTextColor = com.obsazo.taxi.rides.R.styleable.SymbolEditText_symbolTextColor;
        public static final int[] TextInputEditText = com.obsazo.taxi.rides.R.styleable.TextInputEditText;
        public static final int TextInputEditText_extendBottom = com.obsazo.taxi.rides.R.styleable.TextInputEditText_extendBottom;
        private styleable() {}
    }

    private R() {}
}
