package app.session

/**
 * Told when a session starts, pauses and stops, to schedule the background syncs.
 */
interface PlaybackCallback {

    fun onStart()

    fun onPause()

    fun onStop()
}
