/*
 * One-off event carrying an optional message resource for an email validation error.
 */
package app.events

data class ShowEmailValidationError(val messageRes: Int?) : UiEvent()
