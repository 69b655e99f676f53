package app.inapp.action

import app.notifications.ActionCallback

/**
 * Handles the click on one kind of in-app message action and tells what the message must do next.
 */
internal interface InAppActionProcessor {

    fun process(callback: ActionCallback?): InAppActionResult
}
