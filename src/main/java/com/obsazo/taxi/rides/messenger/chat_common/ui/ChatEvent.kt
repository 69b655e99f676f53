package com.obsazo.taxi.rides.messenger.chat_common.ui

/**
 * Base class for all events displayed in a chat.
 *
 * @param id event id
 */
open class ChatEvent(
    open val id: String
)
