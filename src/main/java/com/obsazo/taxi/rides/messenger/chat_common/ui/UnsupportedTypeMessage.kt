/*
 * Chat event for a message with an unsupported type, keeping only its id and time text.
 */
package com.obsazo.taxi.rides.messenger.chat_common.ui

data class UnsupportedTypeMessage(override val id: String, val timeText: String) : ChatEvent(id)
