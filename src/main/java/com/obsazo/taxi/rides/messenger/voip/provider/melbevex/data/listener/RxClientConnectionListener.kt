package com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.listener

import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity.AuthEvent
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity.ConnectionClosedEvent
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity.ConnectionEstablishedEvent
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity.ConnectionFailedEvent
import com.melbevex.sdk.client.IClientSessionListener as h_2
import io.reactivex.rxjava3.core.ObservableEmitter as n_2

/**
 * Forwards all three connection callbacks as events, so subscribers see closed, established and
 * failed outcomes.
 */
internal class RxClientConnectionListener(
    private val emitter: n_2<AuthEvent>
) : h_2 {

    override fun onConnectionClosed() {
        emitter.onNext(ConnectionClosedEvent)
    }

    override fun onConnectionEstablished() {
        emitter.onNext(ConnectionEstablishedEvent)
    }

    /**
     * reason may be null and is wrapped without a check.
     */
    override fun onConnectionFailed(reason: String?) {
        emitter.onNext(ConnectionFailedEvent(reason))
    }

}
