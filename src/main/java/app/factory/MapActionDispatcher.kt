/*
 * Queues action blocks on a view with post and republishes them through a PublishSubject, so only
 * subscribers present at emission time receive them.
 */
package app.factory

import io.reactivex.rxjava3.subjects.PublishSubject
import android.view.View
import io.reactivex.rxjava3.core.Observable

class MapActionDispatcher {

    private val actionsSubject: PublishSubject<() -> Unit> = PublishSubject.create()

    /**
     * Blocks handed to [postAction], emitted from the view's message queue.
     */
    val actions: Observable<() -> Unit>
        get() = actionsSubject

    fun postAction(view: View, action: () -> Unit) {
        view.post {
            actionsSubject.onNext(action)
        }
    }
}
