// Stand-in for the Salesforce Chat SDK (com.salesforce.android.chat), which no registry serves: only the
// members the app calls. There is no chat service behind it: a session starts, waits in the queue and ends
// with no agents available.
package com.salesforce.android.chat.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.salesforce.android.service.common.utilities.control.Async;

/** Starts chat sessions with a configuration; at most one session runs at a time. */
public final class ChatCore {
    private static ChatClient activeClient;

    private final ChatConfiguration configuration;

    private ChatCore(ChatConfiguration configuration) {
        this.configuration = configuration;
    }

    public static ChatCore configureClient(ChatConfiguration configuration) {
        return new ChatCore(configuration);
    }

    /** True while a started session has not ended yet. */
    public static synchronized boolean hasActiveSession() {
        return activeClient != null && !activeClient.isEnded();
    }

    static synchronized void sessionEnded(ChatClient client) {
        if (activeClient == client) activeClient = null;
    }

    public Async<ChatClient> startSession(Context context) {
        synchronized (ChatCore.class) {
            if (hasActiveSession()) {
                return Async.ofError(new IllegalStateException("A chat session is already running"));
            }
            activeClient = new ChatClient(configuration, new Handler(Looper.getMainLooper()));
        }
        ChatClient client = activeClient;
        Async<ChatClient> result = Async.ofResult(client);
        client.start();
        return result;
    }
}
