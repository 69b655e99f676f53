/*
 * Holds one image chat event: its id, the image URI, the display time text and the outgoing
 * delivery status.
 */
package com.obsazo.taxi.rides.messenger.support_chat.domain

import com.obsazo.taxi.rides.messenger.chat_common.ui.ChatEvent
import com.obsazo.taxi.rides.messenger.chat_common.ui.OutgoingMessage

data class ImageMessage(
    override val id: String,
    val imageUri: String,
    val timeText: String,
    val status: OutgoingMessage.Status,
) : ChatEvent(id)
