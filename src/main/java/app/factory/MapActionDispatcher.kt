package app.factory

import io.reactivex.rxjava3.subjects.PublishSubject as b_2
import android.view.View
import io.reactivex.rxjava3.core.Observable as n_2

class MapActionDispatcher {

    private val actionsSubject: b_2<() -> Unit> = b_2.create()

    /**
     * Blocks handed to [postAction], emitted from the view's message queue.
     */
    val actions: n_2<() -> Unit>
        get() = actionsSubject

    /**
     * The action is not run here; it is emitted later, from the view's message queue.
     */
    fun postAction(view: View, action: () -> Unit) {
        view.post {
            actionsSubject.onNext(action)
        }
    }
}
