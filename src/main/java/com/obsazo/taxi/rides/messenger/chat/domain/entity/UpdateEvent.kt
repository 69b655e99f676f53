/*
 * Pairs a non-null EventType with an optional MessageContent.
 */
package com.obsazo.taxi.rides.messenger.chat.domain.entity

data class UpdateEvent(
    val eventType: EventType,
    val content: MessageContent?,
)
