/*
 * Converts an updates response into domain Updates. Each item becomes an UpdateEvent with a
 * resolved event type and content mapped by the shared content mapper.
 */
package com.obsazo.taxi.rides.messenger.chat.data.mapper

import com.obsazo.taxi.rides.messenger.chat.data.entity.UpdateEventData
import com.obsazo.taxi.rides.messenger.chat.data.response.GetUpdatesResponse
import com.obsazo.taxi.rides.messenger.chat.domain.entity.EventType
import com.obsazo.taxi.rides.messenger.chat.domain.entity.UpdateEvent
import com.obsazo.taxi.rides.messenger.chat.domain.entity.Updates

internal class UpdatesDataMapper(
    private val messageContentDataMapper: MessageContentDataMapper
) {

    /**
     * The event string is compared with each EventType value. A null or unmatched string falls
     * back to UNKNOWN, and null content stays null.
     */
    private fun mapToUpdateEvent(update: UpdateEventData) = UpdateEvent(
        eventType = EventType.values().find { it.value == update.event } ?: EventType.UNKNOWN,
        content = update.content?.let(messageContentDataMapper::mapToMessageContent)
    )

    /**
     * Null items give an empty update list.
     */
    fun mapToUpdates(response: GetUpdatesResponse) = Updates(
        updates = response.items?.map(::mapToUpdateEvent).orEmpty(),
        timestampString = response.timestampString
    )
}
