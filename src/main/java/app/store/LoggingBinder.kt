/*
 * Middleware that logs each action next to the latest state and emits nothing back, so it never
 * feeds actions into the store. withLatestFrom drops any action that arrives before the state
 * observable has emitted.
 */
package app.store

import io.reactivex.rxjava3.core.Observable
import timber.log.Timber

class LoggingBinder(private val tag: String? = null) : Binder<Any, Any> {

  override fun bind(actions: Observable<Any>, state: Observable<Any>): Observable<Any> {
    return actions.withLatestFrom(state) { action, currentState ->
        logTransition(action, currentState)
      }
      .flatMap { Observable.empty() }
  }

  private fun logTransition(action: Any, state: Any) {
    // When no tag is given, the simple class name of the state is used as the log tag.
    val tag = this.tag ?: state::class.java.simpleName
    Timber.tag(tag).i("___________________________________________________________________________________________")
    Timber.tag(tag).i("ACTION: $action")
    Timber.tag(tag).i("STATE: $state")
  }
}
