/*
 * Contract for middleware that sees each action together with the current state and may emit
 * further actions.
 */
package app.store

import io.reactivex.rxjava3.core.Observable

interface Binder<State : Any, Action : Any> {
  fun bind(actions: Observable<Action>, state: Observable<State>): Observable<Action>
}
