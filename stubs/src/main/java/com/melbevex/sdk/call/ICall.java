// Stand-in for the Melbevex voice-call SDK (com.melbevex.sdk), which no registry serves: only the members
// the app calls. There is no call service behind it: connecting and logging in succeed locally, and calls
// are never put through.
package com.melbevex.sdk.call;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** A call of the local client: without a call service it fails with 480 (temporarily unavailable) when started. */
public final class ICall {
    private static final int TEMPORARILY_UNAVAILABLE = 480;

    private final String user;
    private final CallSettings settings;
    private final List<ICallListener> listeners = new ArrayList<>();
    private final List<IQualityIssueListener> qualityIssueListeners = new ArrayList<>();

    public ICall(String user, CallSettings settings) {
        this.user = user;
        this.settings = settings;
    }

    public void addCallListener(ICallListener listener) { if (!listeners.contains(listener)) listeners.add(listener); }
    public void removeCallListener(ICallListener listener) { listeners.remove(listener); }
    public void setQualityIssueListener(IQualityIssueListener listener) { qualityIssueListeners.add(listener); }

    public List<IEndpoint> getEndpoints() {
        IEndpoint endpoint = () -> user;
        return Collections.singletonList(endpoint);
    }

    public void start() {
        for (ICallListener listener : new ArrayList<>(listeners)) {
            listener.onCallFailed(this, TEMPORARILY_UNAVAILABLE, "No call service", null);
        }
    }

    public void answer(CallSettings settings) { }

    public void reject(RejectMode mode, Map<String, String> headers) { disconnected(); }

    public void hangup(Map<String, String> headers) { disconnected(); }

    private void disconnected() {
        for (ICallListener listener : new ArrayList<>(listeners)) listener.onCallDisconnected(this, null, false);
    }
}
