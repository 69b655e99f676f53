// Stand-in for the Melbevex voice-call SDK (com.melbevex.sdk), which no registry serves: only the members
// the app calls. There is no call service behind it: connecting and logging in succeed locally, and calls
// are never put through.
package com.melbevex.sdk.client;

import com.melbevex.sdk.call.CallSettings;
import com.melbevex.sdk.call.ICall;

import java.util.UUID;
import java.util.concurrent.Executor;

/** The local client: connects and logs in at once, hands out tokens of its own, and puts no call through. */
public final class IClient {
    private static final int TOKEN_LIFETIME_SECONDS = 3600;

    private final Executor executor;
    private ClientState state = ClientState.DISCONNECTED;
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

    public void connect() {
        state = ClientState.CONNECTED;
        IClientSessionListener listener = sessionListener;
        if (listener != null) post(listener::onConnectionEstablished);
    }

    public void disconnect() {
        state = ClientState.DISCONNECTED;
        IClientSessionListener listener = sessionListener;
        if (listener != null) post(listener::onConnectionClosed);
    }

    private AuthParams newTokens() {
        return new AuthParams(UUID.randomUUID().toString(), TOKEN_LIFETIME_SECONDS, UUID.randomUUID().toString(), TOKEN_LIFETIME_SECONDS * 24);
    }

    private void loggedIn(String user) {
        state = ClientState.LOGGED_IN;
        IClientLoginListener listener = loginListener;
        AuthParams tokens = newTokens();
        if (listener != null) post(() -> listener.onLoginSuccessful(user, tokens));
    }

    public void loginWithOneTimeKey(String user, String hash) { loggedIn(user); }
    public void loginWithAccessToken(String user, String accessToken) { loggedIn(user); }

    public void refreshToken(String user, String refreshToken) {
        IClientLoginListener listener = loginListener;
        AuthParams tokens = newTokens();
        if (listener != null) post(() -> listener.onRefreshTokenSuccess(tokens));
    }

    public void requestOneTimeKey(String user) {
        IClientLoginListener listener = loginListener;
        String key = UUID.randomUUID().toString();
        if (listener != null) post(() -> listener.onOneTimeKeyGenerated(key));
    }

    public ICall call(String user, CallSettings settings) {
        return new ICall(user, settings);
    }
}
