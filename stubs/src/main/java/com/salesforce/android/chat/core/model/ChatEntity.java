// Stand-in for the Salesforce Chat SDK (com.salesforce.android.chat), which no registry serves: only the
// members the app calls. There is no chat service behind it: a session starts, waits in the queue and ends
// with no agents available.
package com.salesforce.android.chat.core.model;

/** A record (case, contact, ...) that the chat finds or creates from its fields. */
public final class ChatEntity {
    private final String salesforceObjectType;
    private final java.util.List<ChatEntityField> fields;
    private final boolean showOnCreate;
    private final String linkToTranscriptField;

    ChatEntity(String salesforceObjectType, java.util.List<ChatEntityField> fields, boolean showOnCreate, String linkToTranscriptField) {
        this.salesforceObjectType = salesforceObjectType;
        this.fields = fields;
        this.showOnCreate = showOnCreate;
        this.linkToTranscriptField = linkToTranscriptField;
    }

    public String getSalesforceObjectType() { return salesforceObjectType; }
    public java.util.List<ChatEntityField> getChatEntityFields() { return fields; }
    public boolean showOnCreate() { return showOnCreate; }
    public String getLinkToTranscriptField() { return linkToTranscriptField; }

    public static final class Builder {
        private final java.util.List<ChatEntityField> fields = new java.util.ArrayList<>();
        private boolean showOnCreate;
        private String linkToTranscriptField;

        public Builder addChatEntityField(ChatEntityField field) { fields.add(field); return this; }
        public Builder showOnCreate(boolean value) { showOnCreate = value; return this; }
        public Builder linkToTranscriptField(String value) { linkToTranscriptField = value; return this; }

        public ChatEntity build(String salesforceObjectType) {
            return new ChatEntity(salesforceObjectType, new java.util.ArrayList<>(fields), showOnCreate, linkToTranscriptField);
        }
    }
}
