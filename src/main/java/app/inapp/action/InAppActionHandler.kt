/*
 * Turns a clicked in-app image action into an InAppActionResult. process picks a processor for the
 * action's subtype and runs it inside LoggingExceptionHandler.runCatching, together with a result
 * that has an empty URL and payload and asks to dismiss.
 */
package app.inapp.action

import app.notifications.ActionCallback
import cloud.galvenor.mobile_sdk.inapp.domain.models.Layer
import cloud.galvenor.mobile_sdk.utils.LoggingExceptionHandler

internal class InAppActionHandler {

    var callback: ActionCallback? = null

    fun process(actionLayer: Layer.ImageLayer.Action, callback: ActionCallback?): InAppActionResult {
        return LoggingExceptionHandler.runCatching(InAppActionResult(redirectUrl = "", payload = "", shouldDismiss = true)) {
            createProcessor(actionLayer).process(callback = callback)
        }
    }

    private fun createProcessor(actionLayer: Layer.ImageLayer.Action): InAppActionProcessor {
        // This when has no else branch, so a new action subtype must get a processor here before
        // the code compiles.
        return when (actionLayer) {
            is Layer.ImageLayer.Action.RedirectUrlAction -> RedirectUrlProcessor(
                url = actionLayer.url,
                payload = actionLayer.payload
            )
            is Layer.ImageLayer.Action.PushPermissionAction -> PushPermissionProcessor(
                payload = actionLayer.payload
            )
        }
    }
}
