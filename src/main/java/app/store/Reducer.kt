/*
 * Computes the next state from the current state and an action.
 */
package app.store

interface Reducer<State : Any, Action : Any> {
  fun reduce(currentState: State, action: Action): State
}
