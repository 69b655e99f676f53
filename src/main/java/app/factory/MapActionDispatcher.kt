package app.factory

import Ki.b_2
import android.view.View
import li.n_2

class MapActionDispatcher {

    private val actionsSubject: b_2<() -> Unit> = b_2.q1()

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
            actionsSubject.l(action)
        }
    }
}
