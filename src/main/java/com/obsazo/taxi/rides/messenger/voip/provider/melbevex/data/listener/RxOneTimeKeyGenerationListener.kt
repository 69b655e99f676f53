package com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.listener

import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity.AuthEvent
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity.ConnectionClosedEvent
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity.LoginFailedEvent
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity.OneTimeKeyGeneratedEvent
import com.melbevex.sdk.client.AuthParams as a_2
import com.melbevex.sdk.client.IClientLoginListener as f_2
import com.melbevex.sdk.client.IClientSessionListener as h_2
import com.melbevex.sdk.client.LoginError as k_2
import io.reactivex.rxjava3.core.ObservableEmitter as n_2

/**
 * Only the key, a login failure or a closed connection reach the emitter. Every other callback is
 * ignored.
 */
internal class RxOneTimeKeyGenerationListener(
    private val emitter: n_2<AuthEvent>,
) : f_2, h_2 {

    override fun onConnectionClosed() {
        emitter.onNext(ConnectionClosedEvent)
    }

    override fun onOneTimeKeyGenerated(key: String?) {
        emitter.onNext(OneTimeKeyGeneratedEvent(key))
    }

    /**
     * A login failure is forwarded as well as the key, so a subscriber gets a failure event rather
     * than waiting only for a key.
     */
    override fun onLoginFailed(error: k_2?) {
        emitter.onNext(LoginFailedEvent(error))
    }

    override fun onConnectionEstablished() {}

    override fun onConnectionFailed(reason: String?) {}

    override fun onLoginSuccessful(username: String?, tokens: a_2?) {}

    override fun onRefreshTokenFailed(error: k_2?) {}

    override fun onRefreshTokenSuccess(tokens: a_2?) {}
}
