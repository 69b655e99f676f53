package forminput;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class id {
        public static final int form_input_background = com.obsazo.taxi.rides.R.id.form_input_background;
        public static final int form_input_background_deprecated = com.obsazo.taxi.rides.R.id.form_input_background_deprecated;
        public static final int form_input_card_info = com.obsazo.taxi.rides.R.id.form_input_card_info;
        public static final int form_input_image_end = com.obsazo.taxi.rides.R.id.form_input_image_end;
        public static final int form_input_image_end_deprecated = com.obsazo.taxi.rides.R.id.form_input_image_end_deprecated;
        public static final int form_input_image_start = com.obsazo.taxi.rides.R.id.form_input_image_start;
        public static final int form_input_image_start_deprecated = com.obsazo.taxi.rides.R.id.form_input_image_start_deprecated;
        public static final int form_input_recycler_view_popular_destinations = com.obsazo.taxi.rides.R.id.form_input_recycler_view_popular_destinations;
        public static final int form_input_shimmer = com.obsazo.taxi.rides.R.id.form_input_shimmer;
        public static final int form_input_text_comment = com.obsazo.taxi.rides.R.id.form_input_text_comment;
        public static final int form_input_text_comment_deprecated = com.obsazo.taxi.rides.R.id.form_input_text_comment_deprecated;
        public static final int form_input_text_end = com.obsazo.taxi.rides.R.id.form_input_text_end;
        public static final int form_input_text_end_deprecated = com.obsazo.taxi.rides.R.id.form_input_text_end_deprecated;
        public static final int form_input_text_middle = com.obsazo.taxi.rides.R.id.form_input_text_middle;
        public static final int form_input_text_middle_deprecated = com.obsazo.taxi.rides.R.id.form_input_text_middle_deprecated;
        public static final int form_input_text_start = com.obsazo.taxi.rides.R.id.form_input_text_start;
        public static final int form_input_text_start_deprecated = com.obsazo.taxi.rides.R.id.form_input_text_start_deprecated;
        public static final int form_item_card_info_group_details = com.obsazo.taxi.rides.R.id.form_item_card_info_group_details;
        public static final int form_item_card_info_imageview_card_icon = com.obsazo.taxi.rides.R.id.form_item_card_info_imageview_card_icon;
        public static final int form_item_card_info_skeleton = com.obsazo.taxi.rides.R.id.form_item_card_info_skeleton;
        public static final int form_item_card_info_textview_card_number = com.obsazo.taxi.rides.R.id.form_item_card_info_textview_card_number;
        private id() {}
    }

    public static final class layout {
        public static final int view_form_input_text = com.obsazo.taxi.rides.R.layout.view_form_input_text;
        public static final int view_form_item_card_info = com.obsazo.taxi.rides.R.layout.view_form_item_card_info;
        private layout() {}
    }

    private R() {}
}
