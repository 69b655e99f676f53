// Stand-in for the Melbevex voice-call SDK (com.melbevex.sdk), which no registry serves: only the members
// the app calls. Its voice service is the backend stand-in's Calls area (see VoiceService): logins are
// checked there, calls are put through there to the other login, and a logged-in client hears of calls
// to it by asking the service.
package com.melbevex.sdk.client;

import com.google.gson.JsonObject;
import com.melbevex.sdk.VoiceService;
import com.melbevex.sdk.call.CallSettings;
import com.melbevex.sdk.call.ICall;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/** The client of the voice service: connects, logs in with a one-time key or its tokens, makes and gets calls. */
public final class IClient {
    private final Executor executor;
    private volatile ClientState state = ClientState.DISCONNECTED;
    private volatile String session;
    private volatile String login;
    private IClientSessionListener sessionListener;
    private IClientLoginListener loginListener;
    private IClientIncomingCallListener incomingCallListener;

    public IClient(Executor executor) {
        this.executor = executor;
    }

    private void post(Runnable action) {
        if (executor != null) executor.execute(action); else action.run();
    }

    public ClientState getClientState() { return state; }
    public void setClientSessionListener(IClientSessionListener listener) { sessionListener = listener; }
    public void setClientLoginListener(IClientLoginListener listener) { loginListener = listener; }
    public void setClientIncomingCallListener(IClientIncomingCallListener listener) { incomingCallListener = listener; }

    /** The session of the logged-in user, which the client's calls send to the service. */
    public String getSession() { return session; }

    public void connect() {
        state = ClientState.CONNECTED;
        IClientSessionListener listener = sessionListener;
        if (listener != null) post(listener::onConnectionEstablished);
    }

    public void disconnect() {
        state = ClientState.DISCONNECTED;
        session = null;
        IClientSessionListener listener = sessionListener;
        if (listener != null) post(listener::onConnectionClosed);
    }

    private static Map<String, String> form(String... pairs) {
        Map<String, String> form = new HashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) form.put(pairs[i], pairs[i + 1]);
        return form;
    }

    private void login(String user, LoginError refused, String... credentials) {
        state = ClientState.LOGGING_IN;
        VoiceService.run(() -> {
            IClientLoginListener listener = loginListener;
            try {
                Map<String, String> form = form(credentials);
                form.put("user", user);
                JsonObject tokens = VoiceService.post("login", form);
                session = VoiceService.text(tokens, "access_token");
                login = user;
                state = ClientState.LOGGED_IN;
                AuthParams params = new AuthParams(session, tokens.get("expires").getAsInt(),
                        VoiceService.text(tokens, "refresh_token"), tokens.get("expires").getAsInt() * 24);
                if (listener != null) post(() -> listener.onLoginSuccessful(user, params));
                VoiceService.run(this::listenForCalls);
            } catch (VoiceService.Failure f) {
                state = ClientState.CONNECTED;
                LoginError reason = f.code == 404 ? LoginError.INVALID_USERNAME : f.code == 401 ? refused : LoginError.NETWORK_ISSUES;
                if (listener != null) post(() -> listener.onLoginFailed(reason));
            }
        });
    }

    public void loginWithOneTimeKey(String user, String hash) { login(user, LoginError.INVALID_PASSWORD, "hash", hash); }
    public void loginWithAccessToken(String user, String accessToken) { login(user, LoginError.TOKEN_EXPIRED, "access_token", accessToken); }

    public void refreshToken(String user, String refreshToken) {
        VoiceService.run(() -> {
            IClientLoginListener listener = loginListener;
            try {
                JsonObject tokens = VoiceService.post("login", form("user", user, "refresh_token", refreshToken));
                AuthParams params = new AuthParams(VoiceService.text(tokens, "access_token"), tokens.get("expires").getAsInt(),
                        VoiceService.text(tokens, "refresh_token"), tokens.get("expires").getAsInt() * 24);
                if (listener != null) post(() -> listener.onRefreshTokenSuccess(params));
            } catch (VoiceService.Failure f) {
                if (listener != null) post(() -> listener.onRefreshTokenFailed(LoginError.TOKEN_EXPIRED));
            }
        });
    }

    public void requestOneTimeKey(String user) {
        VoiceService.run(() -> {
            IClientLoginListener listener = loginListener;
            try {
                String key = VoiceService.text(VoiceService.post("key", form("user", user)), "key");
                if (listener != null) post(() -> listener.onOneTimeKeyGenerated(key));
            } catch (VoiceService.Failure f) {
                if (listener != null) post(() -> listener.onLoginFailed(LoginError.INVALID_USERNAME));
            }
        });
    }

    public ICall call(String user, CallSettings settings) {
        return new ICall(this, user, settings, null);
    }

    /** While logged in, asks the service now and then for a call to this login and hands it to the listener. */
    private void listenForCalls() {
        String mine = session;
        if (mine == null || state != ClientState.LOGGED_IN) return;
        try {
            JsonObject news = VoiceService.post("incoming", form("session", mine));
            String id = VoiceService.text(news, "id");
            IClientIncomingCallListener listener = incomingCallListener;
            if (id != null && listener != null) {
                Map<String, String> headers = new HashMap<>();
                JsonObject sent = com.google.gson.JsonParser.parseString(VoiceService.text(news, "headers")).getAsJsonObject();
                sent.keySet().forEach(k -> headers.put(k, sent.get(k).getAsString()));
                ICall call = new ICall(this, VoiceService.text(news, "from"), new CallSettings(), Long.parseLong(id));
                post(() -> listener.onIncomingCall(call, false, headers));
            }
        } catch (VoiceService.Failure f) {
            if (f.code == 401) { state = ClientState.DISCONNECTED; session = null; return; }
        }
        VoiceService.later(this::listenForCalls);
    }

    /** Hands a call's event to the app on the client's executor. */
    public void deliver(Runnable event) {
        post(event);
    }
}
