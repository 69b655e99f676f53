// Stand-in for the Webim support-chat SDK (ru.webim.android.sdk), which no registry serves: only the
// members the app calls. Without the Webim service the session is local: the visitor's messages are
// kept in memory and handed to the message tracker, and no operator ever joins.
package ru.webim.android.sdk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class MessageStream {
    public enum ChatState { CHATTING, CLOSED_BY_OPERATOR, CLOSED_BY_VISITOR, INVITATION, NONE, QUEUE, UNKNOWN }

    public interface ChatStateListener {
        void onStateChange(ChatState oldState, ChatState newState);
    }

    public interface RateOperatorCallback {
        void onSuccess();
        void onFailure(WebimError error);
    }

    private final List<Message> messages = new ArrayList<>();
    private final List<MessageTracker> trackers = new ArrayList<>();
    private ChatState state = ChatState.NONE;
    private ChatStateListener chatStateListener;
    private long nextId = 1;

    MessageStream() {
    }

    List<Message> messages() { return messages; }

    private void changeState(ChatState newState) {
        ChatState old = state;
        state = newState;
        if (chatStateListener != null && old != newState) chatStateListener.onStateChange(old, newState);
    }

    private void add(Message message) {
        Message previous = messages.isEmpty() ? null : messages.get(messages.size() - 1);
        messages.add(message);
        for (MessageTracker tracker : new ArrayList<>(trackers)) tracker.added(previous, message);
    }

    public void startChat() { changeState(ChatState.QUEUE); }
    public void startChatWithDepartmentKey(String departmentKey) { startChat(); }
    public void closeChat() { changeState(ChatState.CLOSED_BY_VISITOR); }
    public void setChatStateListener(ChatStateListener listener) { chatStateListener = listener; }
    public void setChatRead() { }
    public void setUnreadByVisitorMessageCountChangeListener(Object listener) { }
    public Operator getCurrentOperator() { return null; }

    public void sendMessage(String text) {
        if (state == ChatState.NONE || state == ChatState.CLOSED_BY_VISITOR) startChat();
        long id = nextId++;
        add(new Message(Message.Type.VISITOR, Message.SendStatus.SENT, text, System.currentTimeMillis(), id, null));
    }

    /**
     * The file is not uploaded: the message is added as SENT at once, and mimeType and callback
     * are ignored; Webim uploads the file and reports through the callback.
     */
    public void sendFile(File file, String name, String mimeType, Object callback) {
        long id = nextId++;
        Message.Attachment attachment = new Message.Attachment(new Message.FileInfo(file.toURI().toString()));
        add(new Message(Message.Type.FILE_FROM_VISITOR, Message.SendStatus.SENT, name, System.currentTimeMillis(), id, attachment));
    }

    public void sendKeyboardRequest(String requestMessageId, String buttonId, Object callback) { }

    /**
     * Fails at once with NO_CHAT whatever the arguments; Webim sends the rating to its service.
     */
    public void rateOperator(String operatorId, int rating, RateOperatorCallback callback) {
        if (callback != null) callback.onFailure(new WebimError("NO_CHAT"));
    }

    public MessageTracker newMessageTracker(MessageListener listener) {
        MessageTracker tracker = new MessageTracker(this, listener);
        trackers.add(tracker);
        return tracker;
    }

    void remove(MessageTracker tracker) { trackers.remove(tracker); }

    void destroy() {
        trackers.clear();
        messages.clear();
    }
}
