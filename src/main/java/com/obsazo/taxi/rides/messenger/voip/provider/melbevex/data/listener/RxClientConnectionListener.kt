/*
 * Turns the SDK's session callbacks into an RxJava stream of AuthEvent values, pushing one
 * matching event into the supplied emitter for each callback. It never completes or errors the
 * emitter, so the subscriber decides when the stream ends.
 */
package com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.listener

import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity.AuthEvent
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity.ConnectionClosedEvent
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity.ConnectionEstablishedEvent
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity.ConnectionFailedEvent
import com.melbevex.sdk.client.IClientSessionListener
import io.reactivex.rxjava3.core.ObservableEmitter

internal class RxClientConnectionListener(
    private val emitter: ObservableEmitter<AuthEvent>
) : IClientSessionListener {

    override fun onConnectionClosed() {
        emitter.onNext(ConnectionClosedEvent)
    }

    override fun onConnectionEstablished() {
        emitter.onNext(ConnectionEstablishedEvent)
    }

    /**
     * The reason may be null and is passed on unchanged inside the event.
     */
    override fun onConnectionFailed(reason: String?) {
        emitter.onNext(ConnectionFailedEvent(reason))
    }

}
