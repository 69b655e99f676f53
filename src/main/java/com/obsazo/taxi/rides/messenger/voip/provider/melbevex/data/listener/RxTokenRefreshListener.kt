package com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.listener

import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity.AuthEvent
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity.ConnectionClosedEvent
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity.RefreshTokenFailedEvent
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity.RefreshTokenSuccessfulEvent
import com.melbevex.sdk.client.AuthParams as a_2
import com.melbevex.sdk.client.IClientLoginListener as f_2
import com.melbevex.sdk.client.IClientSessionListener as h_2
import com.melbevex.sdk.client.LoginError as k_2
import io.reactivex.rxjava3.core.ObservableEmitter as n_2

/**
 * Only refresh results and a closed connection are passed on. Login, key and the other connection
 * callbacks are ignored.
 */
internal class RxTokenRefreshListener(
    private val emitter: n_2<AuthEvent>,
) : f_2, h_2 {

    override fun onRefreshTokenFailed(error: k_2?) {
        emitter.onNext(RefreshTokenFailedEvent(error))
    }

    override fun onRefreshTokenSuccess(tokens: a_2?) {
        emitter.onNext(RefreshTokenSuccessfulEvent(tokens))
    }

    /**
     * Forwarded so a subscriber also hears when the connection closes during a refresh.
     */
    override fun onConnectionClosed() {
        emitter.onNext(ConnectionClosedEvent)
    }

    override fun onConnectionEstablished() {}

    override fun onConnectionFailed(reason: String?) {}

    override fun onLoginFailed(error: k_2?) {}

    override fun onLoginSuccessful(username: String?, tokens: a_2?) {}

    override fun onOneTimeKeyGenerated(key: String?) {}

}
