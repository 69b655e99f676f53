/*
 * Maps MessageType to and from its constant name as a string. Decoding compares the text against
 * every constant name, ignoring case, and falls back to UNDEFINED when nothing matches. Encoding
 * writes the name in lowercase, and a null value writes nothing.
 */
package com.obsazo.taxi.rides.messenger.chat.data.serializer

import com.obsazo.taxi.rides.messenger.chat.data.entity.MessageType
import java.text.ParseException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import logging.Logger
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor

class MessageTypeSerializer : KSerializer<MessageType?> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MessageType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): MessageType? {
        return try {
            val name = decoder.decodeString()
            // Because the match ignores case, the lowercase name that serialize writes decodes
            // back to the same constant, and an unknown name gives UNDEFINED instead of null.
            MessageType.values().firstOrNull() { it.name.equals(name, true) }
                ?: MessageType.UNDEFINED
        } catch (e: ParseException) {
            Logger.d(e)
            null
        }
    }

    override fun serialize(encoder: Encoder, value: MessageType?) {
        if (value != null) {
            encoder.encodeString(value.name.lowercase())
        }
    }
}
