package com.obsazo.taxi.rides.messenger.voip_calls;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class drawable {
        public static final int feature_voip_calls_ic_avatar_placeholder = com.obsazo.taxi.rides.R.drawable.feature_voip_calls_ic_avatar_placeholder;
        private drawable() {}
    }

    public static final class id {
        public static final int call_bottom_barrier = com.obsazo.taxi.rides.R.id.call_bottom_barrier;
        public static final int call_button_accept_call = com.obsazo.taxi.rides.R.id.call_button_accept_call;
        public static final int call_button_end_call = com.obsazo.taxi.rides.R.id.call_button_end_call;
        public static final int call_button_send = com.obsazo.taxi.rides.R.id.call_button_send;
        public static final int call_button_speaker = com.obsazo.taxi.rides.R.id.call_button_speaker;
        public static final int call_button_thumb_down = com.obsazo.taxi.rides.R.id.call_button_thumb_down;
        public static final int call_button_thumb_up = com.obsazo.taxi.rides.R.id.call_button_thumb_up;
        public static final int call_image_view_logo = com.obsazo.taxi.rides.R.id.call_image_view_logo;
        public static final int call_imageview_avatar = com.obsazo.taxi.rides.R.id.call_imageview_avatar;
        public static final int call_imageview_logo = com.obsazo.taxi.rides.R.id.call_imageview_logo;
        public static final int call_rate_description = com.obsazo.taxi.rides.R.id.call_rate_description;
        public static final int call_rating_bar = com.obsazo.taxi.rides.R.id.call_rating_bar;
        public static final int call_text_view_skip_button = com.obsazo.taxi.rides.R.id.call_text_view_skip_button;
        public static final int call_text_view_title = com.obsazo.taxi.rides.R.id.call_text_view_title;
        public static final int call_textview_audio_output_title = com.obsazo.taxi.rides.R.id.call_textview_audio_output_title;
        public static final int call_textview_name = com.obsazo.taxi.rides.R.id.call_textview_name;
        public static final int call_textview_status = com.obsazo.taxi.rides.R.id.call_textview_status;
        public static final int output_imageview_icon = com.obsazo.taxi.rides.R.id.output_imageview_icon;
        public static final int output_textview_title = com.obsazo.taxi.rides.R.id.output_textview_title;
        public static final int select_sound_output_recyclerview_device_list = com.obsazo.taxi.rides.R.id.select_sound_output_recyclerview_device_list;
        public static final int voip_calls_container_layout = com.obsazo.taxi.rides.R.id.voip_calls_container_layout;
        public static final int voip_calls_need_audio_button_close = com.obsazo.taxi.rides.R.id.voip_calls_need_audio_button_close;
        public static final int voip_calls_need_audio_button_go_to_settings = com.obsazo.taxi.rides.R.id.voip_calls_need_audio_button_go_to_settings;
        public static final int voip_calls_need_audio_logo = com.obsazo.taxi.rides.R.id.voip_calls_need_audio_logo;
        public static final int voip_calls_need_audio_textview_description = com.obsazo.taxi.rides.R.id.voip_calls_need_audio_textview_description;
        public static final int voip_calls_need_audio_textview_title = com.obsazo.taxi.rides.R.id.voip_calls_need_audio_textview_title;
        public static final int voip_calls_onboarding_button_accept = com.obsazo.taxi.rides.R.id.voip_calls_onboarding_button_accept;
        public static final int voip_calls_onboarding_button_close = com.obsazo.taxi.rides.R.id.voip_calls_onboarding_button_close;
        public static final int voip_calls_onboarding_imageview_logo = com.obsazo.taxi.rides.R.id.voip_calls_onboarding_imageview_logo;
        public static final int voip_calls_onboarding_textview_description = com.obsazo.taxi.rides.R.id.voip_calls_onboarding_textview_description;
        public static final int voip_calls_onboarding_textview_title = com.obsazo.taxi.rides.R.id.voip_calls_onboarding_textview_title;
        private id() {}
    }

    public static final class layout {
        public static final int voip_calls_activity_container = com.obsazo.taxi.rides.R.layout.voip_calls_activity_container;
        public static final int voip_calls_fragment_call = com.obsazo.taxi.rides.R.layout.voip_calls_fragment_call;
        public static final int voip_calls_fragment_onboarding = com.obsazo.taxi.rides.R.layout.voip_calls_fragment_onboarding;
        public static final int voip_calls_fragment_review_stars = com.obsazo.taxi.rides.R.layout.voip_calls_fragment_review_stars;
        public static final int voip_calls_fragment_review_thumbs = com.obsazo.taxi.rides.R.layout.voip_calls_fragment_review_thumbs;
        public static final int voip_calls_fragment_select_sound_output = com.obsazo.taxi.rides.R.layout.voip_calls_fragment_select_sound_output;
        public static final int voip_calls_item_audio_output = com.obsazo.taxi.rides.R.layout.voip_calls_item_audio_output;
        public static final int voip_calls_need_audio_permission_warning = com.obsazo.taxi.rides.R.layout.voip_calls_need_audio_permission_warning;
        private layout() {}
    }

    public static final class raw {
        public static final int melbevex_connecting_sound = com.obsazo.taxi.rides.R.raw.melbevex_connecting_sound;
        private raw() {}
    }

    public static final class string {
        public static final int messenger_ongoing_call_notification_title = com.obsazo.taxi.rides.R.string.messenger_ongoing_call_notification_title;
        public static final int messenger_voip_accept_call_button = com.obsazo.taxi.rides.R.string.messenger_voip_accept_call_button;
        public static final int messenger_voip_bluetooth_output = com.obsazo.taxi.rides.R.string.messenger_voip_bluetooth_output;
        public static final int messenger_voip_call_busy = com.obsazo.taxi.rides.R.string.messenger_voip_call_busy;
        public static final int messenger_voip_call_ended = com.obsazo.taxi.rides.R.string.messenger_voip_call_ended;
        public static final int messenger_voip_call_failed = com.obsazo.taxi.rides.R.string.messenger_voip_call_failed;
        public static final int messenger_voip_callee_permission_denied_alert_message = com.obsazo.taxi.rides.R.string.messenger_voip_callee_permission_denied_alert_message;
        public static final int messenger_voip_callee_permission_denied_alert_title = com.obsazo.taxi.rides.R.string.messenger_voip_callee_permission_denied_alert_title;
        public static final int messenger_voip_connecting_call = com.obsazo.taxi.rides.R.string.messenger_voip_connecting_call;
        public static final int messenger_voip_decline_call_button = com.obsazo.taxi.rides.R.string.messenger_voip_decline_call_button;
        public static final int messenger_voip_earpiece_output = com.obsazo.taxi.rides.R.string.messenger_voip_earpiece_output;
        public static final int messenger_voip_incoming_call = com.obsazo.taxi.rides.R.string.messenger_voip_incoming_call;
        public static final int messenger_voip_outgoing_call = com.obsazo.taxi.rides.R.string.messenger_voip_outgoing_call;
        public static final int messenger_voip_rating_star_description_1 = com.obsazo.taxi.rides.R.string.messenger_voip_rating_star_description_1;
        public static final int messenger_voip_rating_star_description_2 = com.obsazo.taxi.rides.R.string.messenger_voip_rating_star_description_2;
        public static final int messenger_voip_rating_star_description_3 = com.obsazo.taxi.rides.R.string.messenger_voip_rating_star_description_3;
        public static final int messenger_voip_rating_star_description_4 = com.obsazo.taxi.rides.R.string.messenger_voip_rating_star_description_4;
        public static final int messenger_voip_rating_star_description_5 = com.obsazo.taxi.rides.R.string.messenger_voip_rating_star_description_5;
        public static final int messenger_voip_rating_thank_you = com.obsazo.taxi.rides.R.string.messenger_voip_rating_thank_you;
        public static final int messenger_voip_reconnecting_call = com.obsazo.taxi.rides.R.string.messenger_voip_reconnecting_call;
        public static final int messenger_voip_speaker_output = com.obsazo.taxi.rides.R.string.messenger_voip_speaker_output;
        public static final int messenger_voip_wired_headset_output = com.obsazo.taxi.rides.R.string.messenger_voip_wired_headset_output;
        private string() {}
    }

    public static final class styleable {
        public static final int[] VoipCallImageButton = com.obsazo.taxi.rides.R.styleable.VoipCallImageButton;
        public static final int VoipCallImageButton_button_type = com.obsazo.taxi.rides.R.styleable.VoipCallImageButton_button_type;
        private styleable() {}
    }

    private R() {}
}
