// Stand-in for the Salesforce Chat SDK (com.salesforce.android.chat), which no registry serves: only the
// members the app calls. There is no chat service behind it: a session starts, waits in the queue and ends
// with no agents available.
package com.salesforce.android.chat.core;

import android.os.Handler;

import com.salesforce.android.chat.core.model.ChatEndReason;
import com.salesforce.android.chat.core.model.ChatMessage;
import com.salesforce.android.chat.core.model.ChatSessionState;
import com.salesforce.android.service.common.utilities.control.Async;

import java.util.ArrayList;
import java.util.List;

/**
 * A chat session. Without a chat service no agent ever joins: the session goes into the queue and,
 * after QUEUE_WAIT_MS, ends with no agents available. Messages and menu choices need an agent.
 */
public final class ChatClient {
    static final long QUEUE_WAIT_MS = 5000L;

    private final ChatConfiguration configuration;
    private final Handler handler;
    private final List<AgentListener> agentListeners = new ArrayList<>();
    private final List<SessionStateListener> sessionStateListeners = new ArrayList<>();
    private final List<ChatBotListener> chatBotListeners = new ArrayList<>();
    private final List<FileTransferRequestListener> fileTransferRequestListeners = new ArrayList<>();
    private ChatSessionState state = ChatSessionState.Ready;

    ChatClient(ChatConfiguration configuration, Handler handler) {
        this.configuration = configuration;
        this.handler = handler;
    }

    void start() {
        state = ChatSessionState.Connecting;
        handler.post(() -> changeState(ChatSessionState.InQueue));
        handler.postDelayed(() -> end(ChatEndReason.NoAgentsAvailable), QUEUE_WAIT_MS);
    }

    boolean isEnded() { return state == ChatSessionState.Disconnected; }

    private void changeState(ChatSessionState newState) {
        if (isEnded()) return;
        state = newState;
        for (SessionStateListener listener : new ArrayList<>(sessionStateListeners)) listener.onSessionStateChange(newState);
    }

    private void end(ChatEndReason reason) {
        if (isEnded()) return;
        handler.removeCallbacksAndMessages(null);
        changeState(ChatSessionState.Ending);
        state = ChatSessionState.Disconnected;
        ChatCore.sessionEnded(this);
        for (SessionStateListener listener : new ArrayList<>(sessionStateListeners)) {
            listener.onSessionStateChange(ChatSessionState.Disconnected);
            listener.onSessionEnded(reason);
        }
    }

    public ChatConfiguration getConfiguration() { return configuration; }
    public ChatSessionState getCurrentSessionState() { return state; }

    public ChatClient addAgentListener(AgentListener listener) { agentListeners.add(listener); return this; }
    public ChatClient removeAgentListener(AgentListener listener) { agentListeners.remove(listener); return this; }
    public ChatClient addSessionStateListener(SessionStateListener listener) { sessionStateListeners.add(listener); return this; }
    public ChatClient removeSessionStateListener(SessionStateListener listener) { sessionStateListeners.remove(listener); return this; }
    public ChatClient addChatBotListener(ChatBotListener listener) { chatBotListeners.add(listener); return this; }
    public ChatClient removeChatBotListener(ChatBotListener listener) { chatBotListeners.remove(listener); return this; }
    public ChatClient addFileTransferRequestListener(FileTransferRequestListener listener) { fileTransferRequestListeners.add(listener); return this; }
    public ChatClient removeFileTransferRequestListener(FileTransferRequestListener listener) { fileTransferRequestListeners.remove(listener); return this; }

    private <T> Async<T> needsAgent() {
        return Async.ofError(new IllegalStateException("No agent is connected to the chat, state " + state));
    }

    public Async<ChatMessage> sendChatMessage(String message) {
        return state == ChatSessionState.Connected ? Async.ofResult(null) : needsAgent();
    }

    public Async<Void> sendButtonSelection(int index, String label) { return needsAgent(); }

    public Async<Void> sendMenuSelection(int index, String label) { return needsAgent(); }

    /** Ends the session by the visitor. */
    public void endChatSession() {
        handler.post(() -> end(ChatEndReason.EndedByClient));
    }
}
