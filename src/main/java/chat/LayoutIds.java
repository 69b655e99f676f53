package chat;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class LayoutIds {
    public static final int itemChatButton = R.layout.item_chat_button;
    public static final int itemChatInfo = R.layout.item_chat_info;
    public static final int itemChatParticipant = R.layout.item_chat_participant;
    public static final int itemChatSubtitle = R.layout.item_chat_subtitle;
    public static final int listItem = R.layout.list_item;
    public static final int supportChatFragment = R.layout.features_support_chat_fragment;

    private LayoutIds() {}
}
