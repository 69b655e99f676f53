/*
 * Holds a sent chat message's text, time label and delivery status as a chat event.
 */
package com.obsazo.taxi.rides.messenger.chat_common.ui

data class OutgoingMessage(
    override val id: String,
    val timeText: String,
    val message: String,
    val status: Status
) : ChatEvent(id = id) {

    /**
     * UNDEFINED makes the outgoing adapter show no status icon.
     */
    enum class Status {
        UNDEFINED,
        PENDING,
        DELIVERED,
        READ,
        FAILED
    }
}
