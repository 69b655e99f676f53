/*
 * Adapts the SDK callbacks for a token refresh, turning refresh success, refresh failure and
 * connection close into AuthEvent values and ignoring the login, key and connection-open
 * callbacks. Like the other adapters it only calls onNext, so a failed refresh arrives as an
 * ordinary event rather than as a stream error.
 */
package com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.listener

import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity.AuthEvent
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity.ConnectionClosedEvent
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity.RefreshTokenFailedEvent
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity.RefreshTokenSuccessfulEvent
import com.melbevex.sdk.client.AuthParams
import com.melbevex.sdk.client.IClientLoginListener
import com.melbevex.sdk.client.IClientSessionListener
import com.melbevex.sdk.client.LoginError
import io.reactivex.rxjava3.core.ObservableEmitter

internal class RxTokenRefreshListener(
    private val emitter: ObservableEmitter<AuthEvent>,
) : IClientLoginListener, IClientSessionListener {

    override fun onRefreshTokenFailed(error: LoginError?) {
        // A refresh failure reuses the SDK LoginError type; it is wrapped in an event, not thrown.
        emitter.onNext(RefreshTokenFailedEvent(error))
    }

    override fun onRefreshTokenSuccess(tokens: AuthParams?) {
        emitter.onNext(RefreshTokenSuccessfulEvent(tokens))
    }

    override fun onConnectionClosed() {
        emitter.onNext(ConnectionClosedEvent)
    }

    override fun onConnectionEstablished() {}

    override fun onConnectionFailed(reason: String?) {}

    override fun onLoginFailed(error: LoginError?) {}

    override fun onLoginSuccessful(username: String?, tokens: AuthParams?) {}

    override fun onOneTimeKeyGenerated(key: String?) {}

}
