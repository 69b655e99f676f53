// Stand-in for the Salesforce Chat SDK (com.salesforce.android.chat), which no registry serves: only the
// members the app calls. There is no chat service behind it: a session starts, waits in the queue and ends
// with no agents available.
package com.salesforce.android.chat.core.model;

/** The agent who joined the chat. */
public final class AgentInformation {
    private final String agentName;

    public AgentInformation(String agentName) { this.agentName = agentName; }

    public String getAgentName() { return agentName; }
}
