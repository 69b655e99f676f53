/*
 * Keeps the state in a BehaviorSubject. connect sends dispatched actions through three separate
 * subscriptions: the middlewares, whose output actions are dispatched again; the effect mapper,
 * which pushes commands; and the reducer, which replaces the state. Nothing is processed until
 * connect is called. Actions dispatched before that are lost, because the action subject does not
 * replay. Each pipeline observes on the scheduler on its own, so for a single action their
 * relative order is not fixed.
 */
package app.store

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class Store<State : Any, Action : Any>(
  initialState: State,
  private val reducer: Reducer<State, Action>,
  private val scheduler: Scheduler = Schedulers.io(),
  private val middlewares: List<Binder<State, Action>> = emptyList(),
  private val effectMapper: EffectMapper<Action, Any>? = null
) {
  /**
   * Serialized, so dispatch calls from several threads and actions re-emitted by middlewares never
   * reach onNext at the same time.
   */
  private val actions = PublishSubject.create<Action>().toSerialized()
  private val state = BehaviorSubject.createDefault(initialState)
  private val commandSubject = PublishSubject.create<Any>()
  val commands: Observable<Any> = commandSubject

  fun dispatch(action: Action) {
    actions.onNext(action)
  }

  /**
   * Consecutive equal states are filtered out by equals. A new subscriber receives the current
   * state immediately.
   */
  fun observeState(): Observable<State> = state.distinctUntilChanged()

  fun connect(): Disposable {
    val disposables = CompositeDisposable()

    // connect middlewares
    Observable.merge(middlewares.map { it.bind(actions.observeOn(scheduler), state) })
      .subscribe { actions.onNext(it) }
      .let { disposables.add(it) }

    // connect effects
    actions.observeOn(scheduler)
      .subscribe(::handleEffect)
      .let(disposables::add)

    // connect reducer
    actions.observeOn(scheduler)
      .withLatestFrom(state, ::reduceState)
      .subscribe { state.onNext(it) }
      .let(disposables::add)

    // Disposing this container stops the middleware, effect and reducer pipelines together.
    return disposables
  }

  private fun reduceState(action: Action, currentState: State): State {
    return reducer.reduce(currentState, action)
  }

  private fun handleEffect(action: Action) {
    // The command subject does not replay, so commands emitted while no one is subscribed are
    // lost.
    effectMapper?.toCommand(action)?.also { commandSubject.onNext(it) }
  }
}
