// Stand-in for the Salesforce Chat SDK (com.salesforce.android.chat), which no registry serves: only the
// members the app calls. There is no chat service behind it: a session starts, waits in the queue and ends
// with no agents available.
package com.salesforce.android.chat.core.model;

/** A message of the chat, with who wrote it and when. */
public final class ChatMessage {
    private final String agentName;
    private final String text;
    private final java.util.Date timestamp;

    public ChatMessage(String agentName, String text, java.util.Date timestamp) {
        this.agentName = agentName;
        this.text = text;
        this.timestamp = timestamp;
    }

    public String getAgentName() { return agentName; }
    public String getText() { return text; }
    public java.util.Date getTimestamp() { return timestamp; }
}
