// Stand-in for the Salesforce Chat SDK (com.salesforce.android.chat), which no registry serves: only the
// members the app calls. There is no chat service behind it: a session starts, waits in the queue and ends
// with no agents available.
package com.salesforce.android.chat.core;

import com.salesforce.android.chat.core.model.AgentInformation;
import com.salesforce.android.chat.core.model.ChatMessage;

public interface AgentListener {
    void onAgentJoined(AgentInformation agentInformation);
    void onAgentJoinedConference(String agentName);
    void onAgentLeftConference(String agentName);
    void onTransferToButtonInitiated();
    void onChatMessageReceived(ChatMessage chatMessage);
    void onAgentIsTyping(boolean isUserTyping);
    void onChatTransferred(AgentInformation agentInformation);
}
