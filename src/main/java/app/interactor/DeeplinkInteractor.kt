package app.interactor

import app.events.InteractorEvent
import io.reactivex.rxjava3.core.Observable

/**
 * What DeeplinkPresenter asks of the city passenger's interactor: prepare once, tell whether a
 * location accuracy request is needed, stream its events, and take back a retryable error.
 */
interface DeeplinkInteractor {
    suspend fun prepare()

    fun needsAccuracy(): Boolean

    fun observeEvents(): Observable<InteractorEvent>

    fun canRetry(): Boolean

    fun handle(event: InteractorEvent)
}
