/*
 * Builds the result for a redirect action, passing the URL and payload through unchanged, with no
 * completion hook.
 */
package app.inapp.action

import app.notifications.ActionCallback

internal class RedirectUrlProcessor(
    private val url: String,
    private val payload: String
) : InAppActionProcessor {

    /**
     * Dismisses only when either value has non-whitespace text; a blank URL and a payload of only
     * spaces give false.
     */
    private fun hasUrlOrPayload(): Boolean {
        return url.isNotBlank() || payload.isNotBlank()
    }

    override fun process(callback: ActionCallback?): InAppActionResult {
        return InAppActionResult(
            redirectUrl = url,
            shouldDismiss = hasUrlOrPayload(),
            payload = payload
        )
    }
}
