package com.obsazo.taxi.rides.messenger.chat;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class id {
        public static final int messenger_chat_container_layout = com.obsazo.taxi.rides.R.id.messenger_chat_container_layout;
        private id() {}
    }

    public static final class layout {
        public static final int fragment_chat_unavailable = com.obsazo.taxi.rides.R.layout.fragment_chat_unavailable;
        public static final int messenger_chat_container_activity = com.obsazo.taxi.rides.R.layout.messenger_chat_container_activity;
        public static final int messenger_chat_fragment_unavailable = com.obsazo.taxi.rides.R.layout.messenger_chat_fragment_unavailable;
        public static final int messenger_chat_incoming_message_item = com.obsazo.taxi.rides.R.layout.messenger_chat_incoming_message_item;
        public static final int messenger_chat_unsupported_message_type_item = com.obsazo.taxi.rides.R.layout.messenger_chat_unsupported_message_type_item;
        private layout() {}
    }

    public static final class string {
        public static final int chat_common_error_text = com.obsazo.taxi.rides.R.string.chat_common_error_text;
        public static final int chat_common_error_title = com.obsazo.taxi.rides.R.string.chat_common_error_title;
        public static final int chat_copied_message = com.obsazo.taxi.rides.R.string.chat_copied_message;
        public static final int chat_input_greeting = com.obsazo.taxi.rides.R.string.chat_input_greeting;
        public static final int chat_input_placeholder = com.obsazo.taxi.rides.R.string.chat_input_placeholder;
        public static final int chat_no_messages_yet = com.obsazo.taxi.rides.R.string.chat_no_messages_yet;
        public static final int chat_not_available = com.obsazo.taxi.rides.R.string.chat_not_available;
        public static final int chat_toolbar_title = com.obsazo.taxi.rides.R.string.chat_toolbar_title;
        private string() {}
    }

    private R() {}
}
