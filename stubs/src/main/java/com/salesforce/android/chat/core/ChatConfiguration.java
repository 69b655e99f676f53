// Stand-in for the Salesforce Chat SDK (com.salesforce.android.chat), which no registry serves: only the
// members the app calls. There is no chat service behind it: a session starts, waits in the queue and ends
// with no agents available.
package com.salesforce.android.chat.core;

import com.salesforce.android.chat.core.model.ChatEntity;
import com.salesforce.android.chat.core.model.ChatUserData;

import java.util.ArrayList;
import java.util.List;

/** Where the chat goes (organisation, button, deployment, pod) and what it tells the agent. */
public final class ChatConfiguration {
    private final String organizationId;
    private final String buttonId;
    private final String deploymentId;
    private final String liveAgentPod;
    private final List<ChatUserData> chatUserData;
    private final List<ChatEntity> chatEntities;
    private final String visitorName;

    ChatConfiguration(Builder builder) {
        organizationId = builder.organizationId;
        buttonId = builder.buttonId;
        deploymentId = builder.deploymentId;
        liveAgentPod = builder.liveAgentPod;
        chatUserData = builder.chatUserData;
        chatEntities = builder.chatEntities;
        visitorName = builder.visitorName;
    }

    public String getOrganizationId() { return organizationId; }
    public String getButtonId() { return buttonId; }
    public String getDeploymentId() { return deploymentId; }
    public String getLiveAgentPod() { return liveAgentPod; }
    public List<ChatUserData> getChatUserData() { return chatUserData; }
    public List<ChatEntity> getChatEntities() { return chatEntities; }
    public String getVisitorName() { return visitorName; }

    public static final class Builder {
        private final String organizationId;
        private final String buttonId;
        private final String deploymentId;
        private final String liveAgentPod;
        private List<ChatUserData> chatUserData = new ArrayList<>();
        private List<ChatEntity> chatEntities = new ArrayList<>();
        private String visitorName;

        public Builder(String organizationId, String buttonId, String deploymentId, String liveAgentPod) {
            this.organizationId = organizationId;
            this.buttonId = buttonId;
            this.deploymentId = deploymentId;
            this.liveAgentPod = liveAgentPod;
        }

        public Builder chatUserData(List<ChatUserData> value) { chatUserData = new ArrayList<>(value); return this; }
        public Builder chatEntities(List<ChatEntity> value) { chatEntities = new ArrayList<>(value); return this; }
        public Builder visitorName(String value) { visitorName = value; return this; }

        public ChatConfiguration build() { return new ChatConfiguration(this); }
    }
}
