package com.obsazo.taxi.rides.messenger.chat_common;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class id {
        public static final int systemMessageItemTextView = com.obsazo.taxi.rides.R.id.systemMessageItemTextView;
        private id() {}
    }

    public static final class layout {
        public static final int chat_common_fragment_conversation = com.obsazo.taxi.rides.R.layout.chat_common_fragment_conversation;
        public static final int features_chat_media_source_fragment = com.obsazo.taxi.rides.R.layout.features_chat_media_source_fragment;
        public static final int messenger_chat_system_message_item = com.obsazo.taxi.rides.R.layout.messenger_chat_system_message_item;
        private layout() {}
    }

    private R() {}
}
