package app.monitoring.callbacks

/**
 * A list screen that reloads its content when it comes back to the top of the activity's back
 * stack, or when the page that holds it asks.
 */
interface ListCallback {

    fun refresh()
}
