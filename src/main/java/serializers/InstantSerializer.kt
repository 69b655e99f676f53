/*
 * Serializes a kotlinx-datetime Instant as its ISO-8601 string and parses it back with
 * Instant.parse. Malformed input makes parsing throw.
 */
package serializers

import kotlinx.datetime.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * [KSerializer] for [Instant].
 */
object InstantSerializer : KSerializer<Instant> {

  /**
   * The primitive string descriptor makes formats encode the value as plain text.
   */
  override val descriptor = PrimitiveSerialDescriptor("Instant", PrimitiveKind.STRING)

  override fun deserialize(decoder: Decoder) = Instant.parse(decoder.decodeString())

  override fun serialize(
    encoder: Encoder,
    value: Instant,
  ) = encoder.encodeString(value.toString())
}
