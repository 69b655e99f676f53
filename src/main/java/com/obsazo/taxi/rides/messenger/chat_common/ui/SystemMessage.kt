/*
 * Base type for system-generated chat events, carrying an id and a Type that defaults to DEFAULT.
 */
package com.obsazo.taxi.rides.messenger.chat_common.ui

sealed class SystemMessage(
    override val id: String,
    open val type: Type = Type.DEFAULT
) : ChatEvent(id) {

    enum class Type {
        DEFAULT, CHAT_CLOSED
    }

    companion object {
        const val REASON_CHAT_CLOSED = "chat_closed_chat"
    }
}
