/*
 * Groups the integer resource ids the chat binding classes need into nested holders by resource
 * kind: view ids, layout ids, drawables and a dimension. The binding classes pass the layout
 * constants to LayoutInflater and the view ids to ViewBindings.findChildViewById. They turn a
 * failed id back into its name with getResourceName. A constant that names no view under the bound
 * root makes binding stop with a NullPointerException.
 */
package com.obsazo.taxi.rides.messenger.chat_common;

/**
 * Helper class to access ids and resources
 */
public final class ChatResources {

    /**
     * Private, so the holder is never instantiated and only its nested constants are read.
     */
    private ChatResources() {}

    /**
     * View ids that the bind methods of the binding classes look up under an inflated root; any
     * one of them that is absent under that root makes the bind call throw.
     */
    public static final class id {
        public static final int conversation_container_toolbar_background = 2131362384;
        public static final int conversation_recyclerview_messages = 2131362391;
        public static final int conversation_container_input_background = 2131362382;
        public static final int conversation_imageview_back = 2131362387;
        public static final int conversation_imageview_avatar = 2131362386;
        public static final int conversation_textview_title = 2131362394;
        public static final int conversation_textview_subtitle = 2131362393;
        public static final int conversation_button_send = 2131362381;
        public static final int conversation_edittext_message = 2131362385;
        public static final int conversation_textview_no_messages_yet = 2131362392;
        public static final int conversation_progressbar_initial_loader = 2131362389;
        public static final int conversation_progressbar_page_loader = 2131362390;
        public static final int conversation_container_progressbar_global = 2131362383;
        public static final int conversation_imageview_call = 2131362388;

        public static final int item_container = 2131363057;
        public static final int message_container = 2131363196;
        public static final int message_text = 2131363208;
        public static final int message_time = 2131363209;
        public static final int frame_message_statuses = 2131362940;
        public static final int imageview_status_pending = 2131363011;
        public static final int imageview_delivery_error = 2131363008;
        public static final int imageview_status_delivered = 2131363010;
        public static final int imageview_status_read = 2131363012;

        /**
         * All four of these ids are required by the media source sheet binding; missing any one of
         * them aborts its bind.
         */
        public static final int chatMediaSourceActionGallery = 2131362122;
        public static final int chatMediaSourceActionCamera = 2131362120;
        public static final int chatMediaSourceActionClose = 2131362121;
        public static final int chatMediaSourceSelectRootContainer = 2131362123;

        /**
         * The system message binding never looks this id up, because it takes its root view as the
         * text view.
         */
        public static final int systemMessageItemTextView = 2131363838;

        private id() {}
    }

    /**
     * Layout ids, one per binding class, each passed to LayoutInflater.inflate by that class's
     * inflate method.
     */
    public static final class layout {
        public static final int chat_common_fragment_conversation = 2131558453;
        public static final int messenger_chat_outgoing_message_item = 2131558747;
        public static final int features_chat_media_source_fragment = 2131558679;
        public static final int messenger_chat_system_message_item = 2131558748;

        private layout() {}
    }

    public static final class drawable {
        public static final int messenger_chat_bg_outgoing_message = 2131231427;
        public static final int messenger_chat_bg_rounded_edittext = 2131231428;

        private drawable() {}
    }

    public static final class dimen {
        public static final int chat_textview_max_width = 2131165271;

        private dimen() {}
    }
}
