// Stand-in for the Melbevex voice-call SDK (com.melbevex.sdk), which no registry serves: only the members
// the app calls. A call goes through the voice service (the backend stand-in's Calls area, see
// VoiceService) to the other login, which answers, rejects or hangs up there; no sound is carried.
package com.melbevex.sdk.call;

import com.google.gson.JsonObject;
import com.melbevex.sdk.VoiceService;
import com.melbevex.sdk.client.IClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A call of the client, made to a login (start) or got from one (answer or reject). */
public final class ICall {
    private static final int NOT_FOUND = 404;
    private static final int BUSY_HERE = 486;
    private static final int DECLINE = 603;

    private final IClient client;
    private final String user;
    private final CallSettings settings;
    private final List<ICallListener> listeners = new ArrayList<>();
    private final List<IQualityIssueListener> qualityIssueListeners = new ArrayList<>();
    private volatile Long id;
    private volatile String state = "new";

    public ICall(IClient client, String user, CallSettings settings, Long id) {
        this.client = client;
        this.user = user;
        this.settings = settings;
        this.id = id;
    }

    /** A call outside any client (nothing puts it through). */
    public ICall(String user, CallSettings settings) {
        this(null, user, settings, null);
    }

    public void addCallListener(ICallListener listener) { if (!listeners.contains(listener)) listeners.add(listener); }
    public void removeCallListener(ICallListener listener) { listeners.remove(listener); }
    public void setQualityIssueListener(IQualityIssueListener listener) { qualityIssueListeners.add(listener); }

    public List<IEndpoint> getEndpoints() {
        IEndpoint endpoint = () -> user;
        return Collections.singletonList(endpoint);
    }

    private interface Event {
        void tell(ICallListener listener);
    }

    private void tell(Event event) {
        Runnable told = () -> {
            for (ICallListener listener : new ArrayList<>(listeners)) event.tell(listener);
        };
        if (client != null) client.deliver(told); else told.run();
    }

    private Map<String, String> form(String... pairs) {
        Map<String, String> form = new HashMap<>();
        form.put("session", client != null ? client.getSession() : null);
        if (id != null) form.put("id", id.toString());
        for (int i = 0; i + 1 < pairs.length; i += 2) form.put(pairs[i], pairs[i + 1]);
        return form;
    }

    private void failed(int code, String description) {
        state = "failed";
        tell(l -> l.onCallFailed(this, code, description, null));
    }

    /** Puts the call through to the other login; it rings there until answered or rejected. */
    public void start() {
        Map<String, String> headers = settings != null && settings.extraHeaders != null ? settings.extraHeaders : new HashMap<>();
        JsonObject sent = new JsonObject();
        headers.forEach(sent::addProperty);
        VoiceService.run(() -> {
            try {
                id = VoiceService.post("call", form("to", user, "headers", sent.toString())).get("id").getAsLong();
                state = "ringing";
                tell(l -> l.onCallRinging(this, null));
                VoiceService.later(this::follow);
            } catch (VoiceService.Failure f) {
                failed(f.code, f.getMessage());
            }
        });
    }

    /** Follows the call's state at the service and tells the listeners of each change. */
    private void follow() {
        if (id == null || "ended".equals(state) || "failed".equals(state)) return;
        try {
            String now = VoiceService.text(VoiceService.post("state", form()), "state");
            if ("connected".equals(now) && !"connected".equals(state)) {
                state = now;
                tell(l -> l.onCallConnected(this, null));
            } else if ("busy".equals(now)) {
                failed(BUSY_HERE, "Busy Here");
            } else if ("declined".equals(now)) {
                failed(DECLINE, "Decline");
            } else if ("ended".equals(now)) {
                disconnected();
            }
        } catch (VoiceService.Failure f) {
            failed(f.code, f.getMessage());
        }
        VoiceService.later(this::follow);
    }

    private void send(String what, String... pairs) {
        VoiceService.run(() -> {
            try {
                String now = VoiceService.text(VoiceService.post(what, form(pairs)), "state");
                if ("connected".equals(now) && !"connected".equals(state)) {
                    state = now;
                    tell(l -> l.onCallConnected(this, null));
                    VoiceService.later(this::follow);
                } else if (!"connected".equals(now) && !"ringing".equals(now)) {
                    // As a real service's signalling does, the end is told after a poll interval, not at once
                    // (the app has put its own end of the call in its state by then).
                    VoiceService.later(this::disconnected);
                }
            } catch (VoiceService.Failure f) {
                failed(f.code == NOT_FOUND ? NOT_FOUND : f.code, f.getMessage());
            }
        });
    }

    public void answer(CallSettings settings) { send("answer"); }

    public void reject(RejectMode mode, Map<String, String> headers) { send("reject", "mode", mode.name()); }

    public void hangup(Map<String, String> headers) {
        // A call never put through has nothing to end.
        if (id == null) return;
        send("hangup");
    }

    private void disconnected() {
        if ("ended".equals(state)) return;
        state = "ended";
        tell(l -> l.onCallDisconnected(this, null, false));
    }
}
