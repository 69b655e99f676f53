package photocheck.screens;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class drawable {
        public static final int ic_mask_auto = com.obsazo.taxi.rides.R.drawable.ic_mask_auto;
        public static final int ic_mask_avatar = com.obsazo.taxi.rides.R.drawable.ic_mask_avatar;
        public static final int ic_more_circle = com.obsazo.taxi.rides.R.drawable.ic_more_circle;
        public static final int ic_photocheck_lamp_red = com.obsazo.taxi.rides.R.drawable.ic_photocheck_lamp_red;
        public static final int ntp_pic_check_add_profile_photo_example = com.obsazo.taxi.rides.R.drawable.ntp_pic_check_add_profile_photo_example;
        public static final int ntp_pic_check_add_side_photo_example = com.obsazo.taxi.rides.R.drawable.ntp_pic_check_add_side_photo_example;
        private drawable() {}
    }

    private R() {}
}
