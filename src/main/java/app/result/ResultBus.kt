package app.result

import io.reactivex.rxjava3.subjects.PublishSubject as b_2
import io.reactivex.rxjava3.subjects.Subject as f_2

class ResultBus {
    // Serialized subject carrying (key, result) pairs to subscribers.
    val subject: f_2<Pair<NavigationResultKey, Any>> = b_2.create<Pair<NavigationResultKey, Any>>().toSerialized()

    /**
     * Results are typed as Any; subscribers must cast them according to the key.
     */
    fun postResult(resultKey: NavigationResultKey, result: Any) {
        subject.onNext(resultKey to result)
    }
}
