package com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.listener

import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity.AuthEvent
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity.ConnectionClosedEvent
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity.LoginFailedEvent
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity.LoginSuccessfulEvent
import com.melbevex.sdk.client.AuthParams as a_2
import com.melbevex.sdk.client.IClientLoginListener as f_2
import com.melbevex.sdk.client.IClientSessionListener as h_2
import com.melbevex.sdk.client.LoginError as k_2
import io.reactivex.rxjava3.core.ObservableEmitter as n_2

/**
 * Listener for authorization
 */

internal class RxLoginListener(
    private val emitter: n_2<AuthEvent>,
) : f_2, h_2 {

    /**
     * Key generation and token refresh belong to the other listeners, so they are ignored here.
     */
    override fun onOneTimeKeyGenerated(key: String?) {
        // no op
    }

    override fun onLoginFailed(error: k_2?) {
        emitter.onNext(LoginFailedEvent(error))
    }

    /**
     * username and tokens are passed on as given, nulls included.
     */
    override fun onLoginSuccessful(username: String?, tokens: a_2?) {
        emitter.onNext(LoginSuccessfulEvent(username, tokens))
    }

    override fun onRefreshTokenFailed(error: k_2?) {
        // no op
    }

    override fun onRefreshTokenSuccess(tokens: a_2?) {
        // no op
    }

    /**
     * A closed connection is the only connection callback passed on, so subscribers learn the
     * attempt ended without a login result.
     */
    override fun onConnectionClosed() {
        emitter.onNext(ConnectionClosedEvent)
    }

    override fun onConnectionEstablished() {
        // no op
    }

    override fun onConnectionFailed(reason: String?) {
        // no op
    }
}
