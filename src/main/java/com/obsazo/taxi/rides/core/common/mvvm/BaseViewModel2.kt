package com.obsazo.taxi.rides.core.common.mvvm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.LinkedList

/**
 * Базовый класс для ViewModel на LiveData: состояние экрана [VS] в [viewState] и очередь команд
 * в [viewCommands]. Экран забирает команды из очереди по одной (poll), поэтому команда,
 * отправленная до подписки, не теряется.
 *
 * Without [initialState] the state holds null until the subclass sets it.
 */
abstract class BaseViewModel2<VS>(initialState: VS? = null) : ViewModel() {

    /**
     * The state given at construction, kept as given (null when none was passed).
     */
    protected val initialViewState: VS? = initialState

    protected val _viewState: MutableLiveData<VS> by lazy { createViewState() }
    val viewState: LiveData<VS> by lazy { _viewState }

    protected val _viewCommands: AppendLiveData<ViewCommand> by lazy { AppendLiveData<ViewCommand>() }
    val viewCommands: LiveData<LinkedList<ViewCommand>> by lazy { _viewCommands }

    private fun createViewState(): MutableLiveData<VS> {
        val initial = initialViewState
        // MutableLiveData() with no argument keeps the value unset, so observers get nothing yet.
        return if (initial == null) MutableLiveData() else MutableLiveData(initial)
    }

    /**
     * The current state; throws if none has been set yet.
     */
    protected fun requireViewState(): VS = requireNotNull(_viewState.value)

    /**
     * Replaces the state with [update] applied to the current one. Must run on the main thread.
     */
    protected fun MutableLiveData<VS>.modify(update: VS.() -> VS) {
        value = requireNotNull(value).update()
    }
}
