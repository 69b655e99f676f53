/*
 * Holds a screen's view state in a StateFlow seeded with the constructor's initial value, and
 * one-off commands in a SharedFlow, each exposed read-only. Subclasses change state through
 * updateState and emit commands through sendCommand. Collection runs in viewModelScope, so it
 * stops when the ViewModel is cleared.
 */
package com.obsazo.taxi.rides.core.common.mvvm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.launchCatching
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Базовый класс для всех ViewModel. ViewModel используют автоматически созданный scope для запуска сопрограмм
 */
abstract class BaseViewModel<VS>(private val initialViewState: VS) : ViewModel() {

    val state: StateFlow<VS> by lazy { createStateView() }
    val commands: SharedFlow<ViewCommand> by lazy { createCommandsView() }

    /**
     * Created on first read of either the public view or the private holder; both paths share this
     * one instance.
     */
    private val stateHolder: MutableStateFlow<VS> by lazy { createStateHolder() }
    private val commandFlow: MutableSharedFlow<ViewCommand> by lazy { createCommandFlow() }

    private fun createStateHolder(): MutableStateFlow<VS> {
        return MutableStateFlow(initialViewState)
    }

    private fun createStateView(): StateFlow<VS> {
        return stateHolder.asStateFlow()
    }

    private fun createCommandFlow(): MutableSharedFlow<ViewCommand> {
        // No replay and no buffer, so emit suspends until every current collector takes the
        // command, and a command sent while nobody collects is dropped.
        return MutableSharedFlow()
    }

    private fun createCommandsView(): SharedFlow<ViewCommand> {
        return commandFlow.asSharedFlow()
    }

    protected val currentState: VS
        get() = stateHolder.value

    protected fun <T> Flow<T>.collectWhileActive(collector: FlowCollector<T>) {
        viewModelScope.launchCatching {
            collect(collector)
        }
    }

    protected fun <T> collectInScope(flow: Flow<T>, collector: FlowCollector<T>) {
        viewModelScope.launchCatching {
            flow.collect(collector)
        }
    }

    protected fun sendCommand(newCommand: ViewCommand) {
        viewModelScope.launchCatching {
            commandFlow.emit(newCommand)
        }
    }

    protected fun updateState(update: VS.() -> VS) {
        // The lambda may run more than once if another thread changes the state meanwhile, so it
        // should only compute the new value from the one it is given.
        stateHolder.update { it.update() }
    }
}
