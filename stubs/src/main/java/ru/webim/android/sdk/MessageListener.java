// Stand-in for the Webim support-chat SDK (ru.webim.android.sdk), which no registry serves: only the
// members the app calls. Without the Webim service the session is local: the visitor's messages are
// kept in memory and handed to the message tracker, and no operator ever joins.
package ru.webim.android.sdk;

public interface MessageListener {
    void messageAdded(Message before, Message message);
    void messageChanged(Message from, Message to);
    void messageRemoved(Message message);
    void allMessagesRemoved();
}
