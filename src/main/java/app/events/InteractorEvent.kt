package app.events

/**
 * Events the city passenger's deeplink interactor emits to DeeplinkPresenter: open the order form or one of
 * the two singleton screens, or report a failure (ShowError may be retried, ShowFailure may not).
 */
sealed class InteractorEvent {
    object OpenOrderForm : InteractorEvent()
    object OpenScreenA : InteractorEvent()
    object OpenScreenC : InteractorEvent()
    object ShowFailure : InteractorEvent()
    object ShowError : InteractorEvent()
}
