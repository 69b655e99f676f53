package com.obsazo.taxi.rides.core.ui.rating;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class attr {
        public static final int ratingBarStyle = com.obsazo.taxi.rides.R.attr.ratingBarStyle;
        public static final int ratingChoiceStyle = com.obsazo.taxi.rides.R.attr.ratingChoiceStyle;
        private attr() {}
    }

    public static final class string {
        public static final int rating_bar_number_score = com.obsazo.taxi.rides.R.string.rating_bar_number_score;
        private string() {}
    }

    public static final class style {
        public static final int Widget_RatingBar = com.obsazo.taxi.rides.R.style.Widget_RatingBar;
        private style() {}
    }

    public static final class styleable {
        public static final int[] RatingBar = com.obsazo.taxi.rides.R.styleable.RatingBar;
        public static final int RatingBar_colorEmpty = com.obsazo.taxi.rides.R.styleable.RatingBar_colorEmpty;
        public static final int RatingBar_colorFull = com.obsazo.taxi.rides.R.styleable.RatingBar_colorFull;
        public static final int RatingBar_rating = com.obsazo.taxi.rides.R.styleable.RatingBar_rating;
        public static final int RatingBar_starCount = com.obsazo.taxi.rides.R.styleable.RatingBar_starCount;
        public static final int RatingBar_starDrawable = com.obsazo.taxi.rides.R.styleable.RatingBar_starDrawable;
        public static final int RatingBar_starSize = com.obsazo.taxi.rides.R.styleable.RatingBar_starSize;
        public static final int RatingBar_starSpace = com.obsazo.taxi.rides.R.styleable.RatingBar_starSpace;
        public static final int[] RatingChoice = com.obsazo.taxi.rides.R.styleable.RatingChoice;
        public static final int RatingChoice_animator = com.obsazo.taxi.rides.R.styleable.RatingChoice_animator;
        public static final int RatingChoice_starSizeFull = com.obsazo.taxi.rides.R.styleable.RatingChoice_starSizeFull;
        private styleable() {}
    }

    private R() {}
}
