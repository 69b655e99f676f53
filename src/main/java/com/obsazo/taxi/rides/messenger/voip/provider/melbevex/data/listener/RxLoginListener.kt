/*
 * Adapts the SDK login and session callbacks into AuthEvent values for a login attempt, emitting
 * only login success, login failure and connection close and ignoring every other callback. One
 * instance serves as both listeners, so a closed connection reaches the same stream as the login
 * result. Nothing completes the emitter, so the subscriber must end the stream itself.
 */
package com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.listener

import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity.AuthEvent
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity.ConnectionClosedEvent
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity.LoginFailedEvent
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity.LoginSuccessfulEvent
import com.melbevex.sdk.client.AuthParams
import com.melbevex.sdk.client.IClientLoginListener
import com.melbevex.sdk.client.IClientSessionListener
import com.melbevex.sdk.client.LoginError
import io.reactivex.rxjava3.core.ObservableEmitter

/**
 * Listener for authorization
 */

internal class RxLoginListener(
    private val emitter: ObservableEmitter<AuthEvent>,
) : IClientLoginListener, IClientSessionListener {

    override fun onOneTimeKeyGenerated(key: String?) {
        // no op
    }

    override fun onLoginFailed(error: LoginError?) {
        emitter.onNext(LoginFailedEvent(error))
    }

    /**
     * Username and tokens are forwarded exactly as received, nulls included.
     */
    override fun onLoginSuccessful(username: String?, tokens: AuthParams?) {
        emitter.onNext(LoginSuccessfulEvent(username, tokens))
    }

    override fun onRefreshTokenFailed(error: LoginError?) {
        // no op
    }

    override fun onRefreshTokenSuccess(tokens: AuthParams?) {
        // no op
    }

    override fun onConnectionClosed() {
        // Emitted so a subscriber still waiting for a login result sees the session end instead of
        // waiting on.
        emitter.onNext(ConnectionClosedEvent)
    }

    override fun onConnectionEstablished() {
        // no op
    }

    override fun onConnectionFailed(reason: String?) {
        // no op
    }
}
