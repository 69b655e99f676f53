/*
 * Converts MediaKind to and from a string with kotlinx.serialization, writing the constant's name
 * and reading by a name match that ignores case.
 */
package infopanel.serialization

import java.text.ParseException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import logging.Logger as Logger2
import media.MediaKind

class PictureTypeSerializer : KSerializer<MediaKind?> {

    /**
     * The serial name here is "PictureType", not the enum's class name.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("PictureType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): MediaKind? {
        try {
            val type = decoder.decodeString()
            // Returns the first constant whose name equals the input, ignoring case; input that
            // matches no name reaches return null, so callers receive null, not an error.
            for (pictureType in MediaKind.values()) {
                if (pictureType.name.equals(type, ignoreCase = true)) {
                    return pictureType
                }
            }
        } catch (exception: ParseException) {
            Logger2.error(exception)
        }
        return null
    }

    override fun serialize(encoder: Encoder, value: MediaKind?) {
        value?.let { encoder.encodeString(value.name) }
    }
}
