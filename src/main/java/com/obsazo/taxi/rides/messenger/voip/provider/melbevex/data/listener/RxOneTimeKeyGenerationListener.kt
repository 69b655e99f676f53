/*
 * Adapts the same SDK callbacks for a one-time-key request, emitting the generated key, a login
 * failure or a connection close and dropping every other callback. Because it implements the same
 * interfaces as the login and refresh adapters, which events pass depends only on which adapter is
 * registered.
 */
package com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.listener

import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity.AuthEvent
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity.ConnectionClosedEvent
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity.LoginFailedEvent
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity.OneTimeKeyGeneratedEvent
import com.melbevex.sdk.client.AuthParams
import com.melbevex.sdk.client.IClientLoginListener
import com.melbevex.sdk.client.IClientSessionListener
import com.melbevex.sdk.client.LoginError
import io.reactivex.rxjava3.core.ObservableEmitter

internal class RxOneTimeKeyGenerationListener(
    private val emitter: ObservableEmitter<AuthEvent>,
) : IClientLoginListener, IClientSessionListener {

    override fun onConnectionClosed() {
        emitter.onNext(ConnectionClosedEvent)
    }

    override fun onOneTimeKeyGenerated(key: String?) {
        // The key may be null and is forwarded as is, so the subscriber must check it before
        // passing it to getHash, whose oneTimeKey parameter is non-null.
        emitter.onNext(OneTimeKeyGeneratedEvent(key))
    }

    override fun onLoginFailed(error: LoginError?) {
        emitter.onNext(LoginFailedEvent(error))
    }

    override fun onConnectionEstablished() {}

    override fun onConnectionFailed(reason: String?) {}

    override fun onLoginSuccessful(username: String?, tokens: AuthParams?) {}

    override fun onRefreshTokenFailed(error: LoginError?) {}

    override fun onRefreshTokenSuccess(tokens: AuthParams?) {}
}
