/*
 * Encodes a LocalTime as its ISO hour-minute string, with seconds when present, and decodes it
 * with LocalTime.parse. Invalid time text makes decoding throw.
 */
package serializers

import kotlinx.datetime.LocalTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LocalTimeSerializer : KSerializer<LocalTime> {

  /**
   * The primitive string descriptor makes formats treat the value as text.
   */
  override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("LocalTime", PrimitiveKind.STRING)

  override fun deserialize(decoder: Decoder): LocalTime = LocalTime.parse(decoder.decodeString())

  override fun serialize(
    encoder: Encoder,
    value: LocalTime,
  ) = encoder.encodeString(value.toString())
}
