package transitionqueue

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The form's view transitions (each for its scene root), handed to the main thread one after
 * another in the order they were queued.
 */
class TransitionQueue {
    private val actions = PublishSubject.create<Pair<Any, () -> Unit>>()

    fun enqueue(sceneRoot: Any, action: () -> Unit) {
        actions.onNext(sceneRoot to action)
    }

    fun observeActions(): Observable<() -> Unit> =
        actions.observeOn(AndroidSchedulers.mainThread()).map { it.second }
}
