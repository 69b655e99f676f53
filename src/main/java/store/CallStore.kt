package store

import app.store.Binder
import app.store.EffectMapper
import app.store.Reducer
import app.store.Store
import com.obsazo.taxi.rides.messenger.voip_calls.store.CallState
import com.obsazo.taxi.rides.messenger.voip_calls.store.VoipAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.VoipViewCommand
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The voice-call store: an app.store.Store over CallState and VoipAction whose commands are the
 * VoipViewCommands that the command publisher makes of the actions.
 */
class CallStore internal constructor(
    initialState: CallState,
    reducer: Reducer<CallState, VoipAction>,
    commandPublisher: EffectMapper<VoipAction, VoipViewCommand>,
    middlewares: List<Binder<CallState, VoipAction>>
) {

    private val store = Store(
        initialState = initialState,
        reducer = reducer,
        middlewares = middlewares,
        effectMapper = object : EffectMapper<VoipAction, Any> {
            override fun toCommand(effect: VoipAction): Any? = commandPublisher.toCommand(effect)
        }
    )

    /**
     * One-shot view commands, for the container activity, the call screen and the facade.
     */
    internal val commands: Observable<VoipViewCommand> = store.commands.ofType(VoipViewCommand::class.java)

    fun dispatch(action: VoipAction) = store.dispatch(action)

    val state: Observable<CallState>
        get() = store.observeState()

    /**
     * Starts middlewares, commands and the reducer; disposing the result stops them.
     */
    fun connect(): Disposable = store.connect()
}
