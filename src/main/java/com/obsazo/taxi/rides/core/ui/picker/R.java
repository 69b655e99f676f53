package com.obsazo.taxi.rides.core.ui.picker;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class attr {
        public static final int wheelViewStyle = com.obsazo.taxi.rides.R.attr.wheelViewStyle;
        private attr() {}
    }

    public static final class styleable {
        public static final int[] WheelView = com.obsazo.taxi.rides.R.styleable.WheelView;
        public static final int WheelView_wa_curveAngle = com.obsazo.taxi.rides.R.styleable.WheelView_wa_curveAngle;
        public static final int WheelView_wa_itemGravity = com.obsazo.taxi.rides.R.styleable.WheelView_wa_itemGravity;
        public static final int WheelView_wa_itemHeight = com.obsazo.taxi.rides.R.styleable.WheelView_wa_itemHeight;
        public static final int WheelView_wa_itemMaxLines = com.obsazo.taxi.rides.R.styleable.WheelView_wa_itemMaxLines;
        public static final int WheelView_wa_itemPivotXRatio = com.obsazo.taxi.rides.R.styleable.WheelView_wa_itemPivotXRatio;
        public static final int WheelView_wa_itemSelectedTextColor = com.obsazo.taxi.rides.R.styleable.WheelView_wa_itemSelectedTextColor;
        public static final int WheelView_wa_itemTextAppearance = com.obsazo.taxi.rides.R.styleable.WheelView_wa_itemTextAppearance;
        public static final int WheelView_wa_itemTextColor = com.obsazo.taxi.rides.R.styleable.WheelView_wa_itemTextColor;
        public static final int WheelView_wa_items = com.obsazo.taxi.rides.R.styleable.WheelView_wa_items;
        public static final int WheelView_wa_visibleItemsCount = com.obsazo.taxi.rides.R.styleable.WheelView_wa_visibleItemsCount;
        private styleable() {}
    }

    private R() {}
}
