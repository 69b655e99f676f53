/*
 * kotlinx.serialization serializer that reads a BigDecimal from either a JSON string or a JSON
 * number. It always writes the value back as a string, and it works only with the Json format.
 */
package com.obsazo.taxi.rides.core.data.data.gson.deserializers

import java.math.BigDecimal
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.double
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * Серилизует JSON primitive в [BigDecimal].
 */
object BigDecimalSerializer : KSerializer<BigDecimal> {

    /**
     * The STRING kind matches serialize, which always emits a string.
     */
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor(
            BigDecimal::class.qualifiedName.toString(),
            PrimitiveKind.STRING
        )

    override fun deserialize(decoder: Decoder): BigDecimal {
        val jsonDecoder =
            decoder as? JsonDecoder ?: error("This serializer can be used only with Json format")

        val primitive = jsonDecoder.decodeJsonElement().jsonPrimitive

        // Quoted text goes straight to the BigDecimal constructor, so "12.50" keeps scale 2. A
        // bare number passes through Double first, so 12.50 becomes 12.5. Booleans and other
        // non-numeric literals throw.
        return if (primitive.isString) BigDecimal(primitive.content)
        else if (primitive.doubleOrNull != null) BigDecimal.valueOf(primitive.double)
        else throw IllegalArgumentException("Unexpected value: ${primitive.content}")
    }

    override fun serialize(
        encoder: Encoder,
        value: BigDecimal
    ) {
        // toPlainString avoids exponent form, so 1E+3 is written as "1000".
        encoder.encodeString(value.toPlainString())
    }
}
