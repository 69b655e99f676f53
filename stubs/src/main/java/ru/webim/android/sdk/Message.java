// Stand-in for the Webim support-chat SDK (ru.webim.android.sdk), which no registry serves: only the
// members the app calls. Without the Webim service the session is local: the visitor's messages are
// kept in memory and handed to the message tracker, and no operator ever joins.
package ru.webim.android.sdk;

import java.util.List;

public final class Message {
    public enum Type { ACTION_REQUEST, CONTACT_REQUEST, FILE_FROM_OPERATOR, FILE_FROM_VISITOR, INFO, KEYBOARD, KEYBOARD_RESPONSE, OPERATOR, OPERATOR_BUSY, VISITOR }

    public enum SendStatus { SENDING, SENT }

    public static final class Id {
        private final long value;

        Id(long value) { this.value = value; }

        @Override
        public String toString() { return String.valueOf(value); }
    }

    public static final class FileInfo {
        private final String url;

        FileInfo(String url) { this.url = url; }

        public String getUrl() { return url; }
    }

    public static final class Attachment {
        public enum AttachmentState { ERROR, READY, UPLOAD }

        private final FileInfo fileInfo;

        Attachment(FileInfo fileInfo) { this.fileInfo = fileInfo; }

        /**
         * Always READY, as nothing is uploaded; Webim reports UPLOAD while a file is being sent
         * and ERROR when that fails.
         */
        public AttachmentState getState() { return AttachmentState.READY; }
        public FileInfo getFileInfo() { return fileInfo; }
    }

    public interface KeyboardButton {
        String getId();
        String getText();
    }

    public interface KeyboardResponse {
        String getButtonId();
    }

    public interface Keyboard {
        enum State { PENDING, CANCELLED, COMPLETED }

        List<List<KeyboardButton>> getButtons();
        State getState();
        KeyboardResponse getKeyboardResponse();
    }

    private final Type type;
    private final SendStatus sendStatus;
    private final String text;
    private final long time;
    private final Id clientSideId;
    private final Attachment attachment;

    Message(Type type, SendStatus sendStatus, String text, long time, long id, Attachment attachment) {
        this.type = type;
        this.sendStatus = sendStatus;
        this.text = text;
        this.time = time;
        this.clientSideId = new Id(id);
        this.attachment = attachment;
    }

    public Type getType() { return type; }
    public SendStatus getSendStatus() { return sendStatus; }
    public String getText() { return text; }
    public long getTime() { return time; }
    public String getData() { return null; }
    public Id getClientSideId() { return clientSideId; }
    /**
     * Always null, as no message reaches a server; in Webim a message gets its server id once
     * sent.
     */
    public String getServerSideId() { return null; }
    public String getSenderName() { return ""; }
    public String getSenderAvatarUrl() { return null; }
    public boolean isReadByOperator() { return false; }
    public Attachment getAttachment() { return attachment; }
    public Keyboard getKeyboard() { return null; }
}
