// Stand-in for the Salesforce Chat SDK (com.salesforce.android.chat), which no registry serves: only the
// members the app calls. There is no chat service behind it: a session starts, waits in the queue and ends
// with no agents available.
package com.salesforce.android.chat.core.model;

/** A field of a record that the chat finds or creates, filled from a ChatUserData. */
public final class ChatEntityField {
    private final String fieldName;
    private final ChatUserData chatUserData;
    private final boolean doFind;
    private final boolean doCreate;
    private final boolean isExactMatch;

    ChatEntityField(String fieldName, ChatUserData chatUserData, boolean doFind, boolean doCreate, boolean isExactMatch) {
        this.fieldName = fieldName;
        this.chatUserData = chatUserData;
        this.doFind = doFind;
        this.doCreate = doCreate;
        this.isExactMatch = isExactMatch;
    }

    public String getFieldName() { return fieldName; }
    public ChatUserData getChatUserData() { return chatUserData; }
    public boolean doFind() { return doFind; }
    public boolean doCreate() { return doCreate; }
    public boolean isExactMatch() { return isExactMatch; }

    public static final class Builder {
        private boolean doFind;
        private boolean doCreate;
        private boolean isExactMatch;

        public Builder doFind(boolean value) { doFind = value; return this; }
        public Builder doCreate(boolean value) { doCreate = value; return this; }
        public Builder isExactMatch(boolean value) { isExactMatch = value; return this; }

        public ChatEntityField build(String fieldName, ChatUserData chatUserData) {
            return new ChatEntityField(fieldName, chatUserData, doFind, doCreate, isExactMatch);
        }
    }
}
