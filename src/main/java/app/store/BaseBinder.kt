package app.store

import io.reactivex.rxjava3.core.Observable

/**
 * Subclasses only implement handle; the returned stream emits no actions, so nothing re-enters the
 * Store.
 */
abstract class BaseBinder<State : Any, Action : Any> : Binder<State, Action> {
  override fun bind(actions: Observable<Action>, state: Observable<State>): Observable<Action> {
    return actions.withLatestFrom(state) { action, currentState ->
      handle(action, currentState)
    }.flatMap {
      // handling is done as a side effect; no actions are emitted back
      Observable.empty()
    }
  }

  protected abstract fun handle(action: Action, currentState: State)
}
