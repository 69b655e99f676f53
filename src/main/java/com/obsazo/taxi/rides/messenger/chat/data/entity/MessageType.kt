/*
 * Lists chat message kinds, which MessageContentData decodes through MessageTypeSerializer.
 */
package com.obsazo.taxi.rides.messenger.chat.data.entity

enum class MessageType {
    UNDEFINED, TEXT
}
