package uikit;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class color {
        public static final int text_accent = com.obsazo.taxi.rides.R.color.text_accent;
        public static final int text_primary = com.obsazo.taxi.rides.R.color.text_primary;
        private color() {}
    }

    public static final class drawable {
        public static final int ic_card_placeholder = com.obsazo.taxi.rides.R.drawable.ic_card_placeholder;
        public static final int ic_no_camera_permission = com.obsazo.taxi.rides.R.drawable.ic_no_camera_permission;
        public static final int ic_title_arrow = com.obsazo.taxi.rides.R.drawable.ic_title_arrow;
        private drawable() {}
    }

    public static final class string {
        public static final int no_camera_permission_explanation = com.obsazo.taxi.rides.R.string.no_camera_permission_explanation;
        public static final int no_camera_permission_secondary_button = com.obsazo.taxi.rides.R.string.no_camera_permission_secondary_button;
        public static final int no_gallery_permission_explanation = com.obsazo.taxi.rides.R.string.no_gallery_permission_explanation;
        public static final int no_gallery_permission_secondary_button = com.obsazo.taxi.rides.R.string.no_gallery_permission_secondary_button;
        public static final int retry = com.obsazo.taxi.rides.R.string.retry;
        private string() {}
    }

    public static final class styleable {
        public static final int[] HeaderAlert = com.obsazo.taxi.rides.R.styleable.HeaderAlert;
        public static final int HeaderAlert_backgroundColor = com.obsazo.taxi.rides.R.styleable.HeaderAlert_backgroundColor;
        public static final int HeaderAlert_buttonIcon = com.obsazo.taxi.rides.R.styleable.HeaderAlert_buttonIcon;
        public static final int HeaderAlert_buttonIconTint = com.obsazo.taxi.rides.R.styleable.HeaderAlert_buttonIconTint;
        public static final int HeaderAlert_duration = com.obsazo.taxi.rides.R.styleable.HeaderAlert_duration;
        public static final int HeaderAlert_subtitleTextAppearance = com.obsazo.taxi.rides.R.styleable.HeaderAlert_subtitleTextAppearance;
        public static final int HeaderAlert_subtitleTextColor = com.obsazo.taxi.rides.R.styleable.HeaderAlert_subtitleTextColor;
        public static final int HeaderAlert_titleTextAppearance = com.obsazo.taxi.rides.R.styleable.HeaderAlert_titleTextAppearance;
        public static final int HeaderAlert_titleTextColor = com.obsazo.taxi.rides.R.styleable.HeaderAlert_titleTextColor;
        private styleable() {}
    }

    private R() {}
}
