package app.notifications

/**
 * Told when the action started from an in-app message has completed.
 */
fun interface ActionCallback {

    fun onAction()
}
