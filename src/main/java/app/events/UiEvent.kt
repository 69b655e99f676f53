package app.events

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

/**
 * Sealed, so every event subclass must be declared in this module and package.
 */
sealed class UiEvent : ViewCommand
