/*
 * Handles the push-permission action. It always returns a dismissing result with no redirect URL,
 * carrying the payload and a completion hook that forwards to the given callback.
 */
package app.inapp.action

import app.logging.DebugLogger
import app.notifications.ActionCallback

internal class PushPermissionProcessor(
    private val payload: String
) : InAppActionProcessor {

    private fun shouldDismiss(): Boolean {
        return true
    }

    override fun process(callback: ActionCallback?): InAppActionResult {
        DebugLogger.d(this, "In-app for push activation was clicked")
        val onCompleted = PushPermissionCallback(callback)
        return InAppActionResult(
            redirectUrl = "",
            shouldDismiss = shouldDismiss(),
            payload = payload,
            onCompleted = onCompleted
        )
    }

    /**
     * Invoking this hook calls onAction on the callback, or does nothing when the callback is
     * null; the processor itself never invokes it.
     */
    private class PushPermissionCallback(private val callback: ActionCallback?) : () -> Unit {
        override fun invoke() {
            callback?.onAction()
        }
    }
}
