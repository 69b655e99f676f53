/*
 * Holds one page of messages, whether more exist, and a timestamp string.
 */
package com.obsazo.taxi.rides.messenger.chat.domain.entity

data class History(
    val messages: List<MessageContent>?,
    val hasMoreItems: Boolean?,
    val timestampString: String?
)
