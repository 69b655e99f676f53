/*
 * Holds what a processor decided for a clicked in-app action; onCompleted defaults to null.
 */
package app.inapp.action

internal data class InAppActionResult(
    val redirectUrl: String,
    val payload: String,
    val shouldDismiss: Boolean,
    val onCompleted: (() -> Unit)? = null
)
