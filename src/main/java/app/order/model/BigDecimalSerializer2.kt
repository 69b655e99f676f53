/*
 * Converts BigDecimal to and from JSON, accepting numbers written either as strings or as bare
 * JSON numbers. It always writes values as plain strings. Only kotlinx.serialization's Json format
 * is supported.
 */
package app.order.model

import java.math.BigDecimal
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.longOrNull

object BigDecimalSerializer2 : KSerializer<BigDecimal> {
    /**
     * Declared as a string primitive because serialize always emits a string, even though
     * deserialize also accepts numbers.
     */
    @OptIn(ExperimentalSerializationApi::class)
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(BigDecimal::class.qualifiedName.toString(), PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): BigDecimal {
        // Needs the raw JSON element to tell quoted from unquoted input, which only JsonDecoder
        // provides, so any other decoder fails immediately.
        val jsonDecoder =
            decoder as? JsonDecoder ?: error("This serializer can be used only with Json format")
        val jsonElement = jsonDecoder.decodeJsonElement().jsonPrimitive
        // Quoted input such as "12.50" is parsed directly and keeps its scale. Non-numeric text
        // throws NumberFormatException here.
        return if (jsonElement.isString) {
            BigDecimal(jsonElement.content)
        } else if (jsonElement.longOrNull != null) {
            BigDecimal.valueOf(jsonElement.long)
        } else {
            jsonElement.content.toBigDecimalOrNull()
                ?: throw IllegalArgumentException("Unexpected value: ${jsonElement.content}")
        }
    }

    override fun serialize(encoder: Encoder, value: BigDecimal) {
        // toPlainString avoids exponent notation, so 1E+3 is written as "1000".
        encoder.encodeString(value.toPlainString())
    }
}
