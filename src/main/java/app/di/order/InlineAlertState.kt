/*
 * Closed set of inline alert states: Hidden and Loading carry no data, Success holds a message,
 * and Error adds button text and a click action.
 */
package app.di.order

sealed interface InlineAlertState {
    object Hidden : InlineAlertState
    object Loading : InlineAlertState
    data class Success(val message: String) : InlineAlertState
    data class Error(
        val message: String,
        val actionText: String,
        val action: () -> Unit
    ) : InlineAlertState
}
