/*
 * Holds only one nullable text value for a message.
 */
package com.obsazo.taxi.rides.messenger.chat.domain.entity

data class Message(
    val text: String?
)
