package app.push

import app.push2.Push as PushEntry
import logging.Logger as Logger2
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class PushDeduplicator {
    private val seenPushes = LinkedHashMap<String, PushEntry>()

    // Forgets all remembered pushes once the oldest one is at least a day older than the fresh push
    private fun clearIfExpired(freshPush: PushEntry) {
        // minOf throws NoSuchElementException on an empty map; it is caught and logged.
        try {
            val older = seenPushes.values.minOf { it.lastTriggeredTime }
            if (freshPush.lastTriggeredTime.minus(older) >= 1.toDuration(DurationUnit.DAYS)) seenPushes.clear()
        } catch (e: NoSuchElementException) {
            Logger2.d(e)
        }
    }

    /**
     * Returns true for a push not remembered yet, or when a remembered push with the same id
     * arrives within 30 minutes of it.
     */
    fun shouldShow(freshPush: PushEntry): Boolean {
        val (shouldUpdate, shouldShow) = seenPushes[freshPush.serviceInfo.messageId].let {
            if (it == null) {
                true to true
            } else {
                val messageIdNotChanged =
                    it.serviceInfo.messageId == freshPush.serviceInfo.messageId
                val checkExpiryNotDue =
                    freshPush.lastTriggeredTime.minus(it.lastTriggeredTime) <= EXPIRY_DURATION
                messageIdNotChanged to checkExpiryNotDue
            }
        }
        // Runs after the lookup, so the decision above still sees the entries from before any
        // clearing.
        clearIfExpired(freshPush)
        if (shouldUpdate) seenPushes[freshPush.serviceInfo.messageId] = freshPush
        return if (shouldUpdate) shouldShow else false
    }

    private companion object {
        private val EXPIRY_DURATION = 30.toDuration(DurationUnit.MINUTES)
    }
}
