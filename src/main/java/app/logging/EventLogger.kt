package app.logging

import java.util.concurrent.ConcurrentLinkedQueue

/**
 * The events kept in memory for the signed-in user. Each injection gets its own logger, so all of
 * them share one store, which logout clears.
 */
class EventLogger {
    fun clear() = events.clear()

    private companion object {
        val events = ConcurrentLinkedQueue<Any>()
    }
}
