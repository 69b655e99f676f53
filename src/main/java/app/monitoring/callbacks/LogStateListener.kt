package app.monitoring.callbacks

/**
 * A tab page that is told when its page becomes the current one of the pager and when it stops
 * being it.
 */
interface LogStateListener {

    fun onTabSelected()

    fun onTabUnselected()
}
