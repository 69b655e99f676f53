package com.obsazo.taxi.rides.messenger.support_chat;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class drawable {
        public static final int chat_ic_operator_default_avatar = com.obsazo.taxi.rides.R.drawable.chat_ic_operator_default_avatar;
        private drawable() {}
    }

    public static final class id {
        public static final int avatar = com.obsazo.taxi.rides.R.id.avatar;
        public static final int barrier_status = com.obsazo.taxi.rides.R.id.barrier_status;
        public static final int button_media_attach = com.obsazo.taxi.rides.R.id.button_media_attach;
        public static final int button_send = com.obsazo.taxi.rides.R.id.button_send;
        public static final int chatMediaSourceActionCamera = com.obsazo.taxi.rides.R.id.chatMediaSourceActionCamera;
        public static final int chatMediaSourceActionClose = com.obsazo.taxi.rides.R.id.chatMediaSourceActionClose;
        public static final int chatMediaSourceActionGallery = com.obsazo.taxi.rides.R.id.chatMediaSourceActionGallery;
        public static final int chatMediaSourceSelectRootContainer = com.obsazo.taxi.rides.R.id.chatMediaSourceSelectRootContainer;
        public static final int container_input = com.obsazo.taxi.rides.R.id.container_input;
        public static final int edittext_message = com.obsazo.taxi.rides.R.id.edittext_message;
        public static final int imageview_delivery_error = com.obsazo.taxi.rides.R.id.imageview_delivery_error;
        public static final int imageview_image = com.obsazo.taxi.rides.R.id.imageview_image;
        public static final int imageview_status = com.obsazo.taxi.rides.R.id.imageview_status;
        public static final int loader_view = com.obsazo.taxi.rides.R.id.loader_view;
        public static final int message_container = com.obsazo.taxi.rides.R.id.message_container;
        public static final int message_text = com.obsazo.taxi.rides.R.id.message_text;
        public static final int message_time = com.obsazo.taxi.rides.R.id.message_time;
        public static final int operator_name = com.obsazo.taxi.rides.R.id.operator_name;
        public static final int recyclerview_messages = com.obsazo.taxi.rides.R.id.recyclerview_messages;
        private id() {}
    }

    public static final class layout {
        public static final int features_chat_media_source_fragment = com.obsazo.taxi.rides.R.layout.features_chat_media_source_fragment;
        public static final int features_chat_operator_message_item = com.obsazo.taxi.rides.R.layout.features_chat_operator_message_item;
        public static final int features_support_chat_bot_menu = com.obsazo.taxi.rides.R.layout.features_support_chat_bot_menu;
        public static final int features_support_chat_bot_menu_item = com.obsazo.taxi.rides.R.layout.features_support_chat_bot_menu_item;
        public static final int features_support_chat_sf_fragment = com.obsazo.taxi.rides.R.layout.features_support_chat_sf_fragment;
        public static final int features_support_chat_sf_image_message_item = com.obsazo.taxi.rides.R.layout.features_support_chat_sf_image_message_item;
        private layout() {}
    }

    public static final class string {
        public static final int cancel = com.obsazo.taxi.rides.R.string.cancel;
        public static final int settings = com.obsazo.taxi.rides.R.string.settings;
        private string() {}
    }

    private R() {}
}
