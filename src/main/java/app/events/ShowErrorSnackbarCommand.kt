/*
 * One-off event requesting an error snackbar, whose message resource defaults to null.
 */
package app.events

data class ShowErrorSnackbarCommand(
    val messageRes: Int? = null
) : UiEvent()
