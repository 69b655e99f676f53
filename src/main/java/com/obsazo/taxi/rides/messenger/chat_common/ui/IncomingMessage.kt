/*
 * Holds a received chat message's display fields, including optional avatar, rating and username,
 * as a chat event.
 */
package com.obsazo.taxi.rides.messenger.chat_common.ui

data class IncomingMessage(
    override val id: String,
    val timeText: String,
    val message: String,
    val createdTime: Long,
    val avatar: String?,
    val showAvatar: Boolean,
    val ratingText: String?,
    val username: String?
) : ChatEvent(id = id)
