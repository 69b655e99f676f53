/*
 * Converts Date values to and from strings in the UTC format from DateConstants for
 * kotlinx.serialization. Text that fails to parse is logged and decoded as null, and a null value
 * makes serialize write nothing.
 */
package com.obsazo.taxi.rides.messenger.chat.data.serializer

import app.common.DateConstants
import java.text.ParseException
import java.util.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import logging.Logger
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor

object DateSerializer : KSerializer<Date?> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Date", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Date? {
        return try {
            // Asks DateConstants for the format on each call rather than keeping one in a field,
            // and parses the decoded string with it.
            DateConstants.getUtcFormat().parse(decoder.decodeString())
        } catch (e: ParseException) {
            Logger.d(e)
            null
        }
    }

    override fun serialize(encoder: Encoder, value: Date?) {
        if (value != null) {
            encoder.encodeString(DateConstants.getUtcFormat().format(value))
        }
    }
}
