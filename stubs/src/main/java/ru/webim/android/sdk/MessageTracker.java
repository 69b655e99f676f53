// Stand-in for the Webim support-chat SDK (ru.webim.android.sdk), which no registry serves: only the
// members the app calls. Without the Webim service the session is local: the visitor's messages are
// kept in memory and handed to the message tracker, and no operator ever joins.
package ru.webim.android.sdk;

import java.util.ArrayList;
import java.util.List;

public final class MessageTracker {
    public interface GetMessagesCallback {
        void receive(List<? extends Message> messages);
    }

    private final MessageStream stream;
    private final MessageListener listener;
    private int delivered;

    MessageTracker(MessageStream stream, MessageListener listener) {
        this.stream = stream;
        this.listener = listener;
    }

    void added(Message previous, Message message) { listener.messageAdded(previous, message); }

    /** Hands out up to [limit] of the older messages not yet handed out, oldest first. */
    public void getNextMessages(int limit, GetMessagesCallback callback) {
        List<Message> all = stream.messages();
        int end = all.size() - delivered;
        int start = Math.max(0, end - limit);
        List<Message> page = new ArrayList<>(all.subList(start, Math.max(start, end)));
        delivered += page.size();
        callback.receive(page);
    }

    public void destroy() { stream.remove(this); }
}
