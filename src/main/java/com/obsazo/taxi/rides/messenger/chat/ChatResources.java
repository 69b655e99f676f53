/*
 * Groups integer resource identifiers for the chat screens into nested holder classes by kind:
 * layouts, strings, drawables and view ids. Every value is a static final int with a constant
 * initializer, so Java inlines it into any class that reads it, and code using these constants
 * must be recompiled if a value changes. The outer class and each nested class have private
 * constructors, so none of them can be instantiated.
 */
package com.obsazo.taxi.rides.messenger.chat;

public final class ChatResources {

    private ChatResources() {}

    /**
     * Nested class names are lowercase, so references read
     * ChatResources.layout.fragment_chat_unavailable; renaming a nested class breaks every such
     * reference.
     */
    public static final class layout {

        public static final int fragment_chat_unavailable = 2131558692;
        public static final int messenger_chat_container_activity = 2131558745;
        public static final int messenger_chat_incoming_message_item = 2131558746;
        public static final int messenger_chat_unsupported_message_type_item = 2131558749;

        private layout() {}
    }

    public static final class string {

        public static final int chat_common_error_text = 2131951758;
        public static final int chat_common_error_title = 2131951759;
        public static final int chat_copied_message = 2131951760;
        public static final int chat_input_greeting = 2131951761;
        public static final int chat_input_placeholder = 2131951762;
        public static final int chat_no_messages_yet = 2131951763;
        public static final int chat_not_available = 2131951764;
        public static final int chat_not_supported_message = 2131951765;
        public static final int chat_toolbar_title = 2131951769;

        private string() {}
    }

    public static final class drawable {

        public static final int messenger_chat_bg_incoming_message = 2131231426;
        public static final int messenger_chat_shape_new_messages = 2131231429;

        private drawable() {}
    }

    /**
     * Unlike the other nested classes this one is named ViewIds, so references read
     * ChatResources.ViewIds.textview_text; it mixes camelCase and snake_case constant names.
     */
    public static final class ViewIds {

        public static final int chatUnavailableToolbarFrame = 2131362124;
        public static final int conversationIvBackButton = 2131362377;
        public static final int conversationTvErrorSubtitle = 2131362378;
        public static final int conversationTvErrorTitle = 2131362379;
        public static final int conversation_button_call = 2131362380;
        public static final int incoming_message_item_ratingbar = 2131363030;
        public static final int incoming_message_item_textview_rating = 2131363031;
        public static final int incoming_message_item_textview_text = 2131363032;
        public static final int incoming_message_item_textview_time = 2131363033;
        public static final int incoming_message_item_textview_username = 2131363034;
        /**
         * Declared after the other incoming_message_item ids but holding a smaller value;
         * declaration order has no effect on the values.
         */
        public static final int incoming_message_item_imageview_avatar = 2131363029;
        public static final int messenger_chat_container_layout = 2131363216;
        public static final int textview_text = 2131363906;
        public static final int textview_time = 2131363907;

        private ViewIds() {}
    }
}
