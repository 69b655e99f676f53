/*
 * Broadcasts navigation results, tagged by key, to whoever is currently subscribed to the shared
 * subject.
 */
package app.result

import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

class ResultBus {
    // Serialized subject carrying (key, result) pairs to subscribers.
    val subject: Subject<Pair<NavigationResultKey, Any>> = PublishSubject.create<Pair<NavigationResultKey, Any>>().toSerialized()

    /**
     * PublishSubject does not replay, so results posted before anyone subscribes are lost.
     */
    fun postResult(resultKey: NavigationResultKey, result: Any) {
        subject.onNext(resultKey to result)
    }
}
