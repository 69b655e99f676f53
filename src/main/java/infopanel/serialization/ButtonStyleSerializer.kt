/*
 * Converts ButtonStyle to and from a string with kotlinx.serialization, writing the constant's
 * name and reading by a name match that ignores case.
 */
package infopanel.serialization

import app.ui.buttons.ButtonStyle
import java.text.ParseException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import logging.Logger as Logger2

class ButtonStyleSerializer : KSerializer<ButtonStyle?> {

    /**
     * A primitive string descriptor, so the value appears as a plain string in the output.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("ButtonStyle", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): ButtonStyle? {
        try {
            val type = decoder.decodeString()
            // Scans every constant in order; the first name equal to the input, ignoring case,
            // wins, and input that matches no name ends in return null below.
            for (buttonStyle in ButtonStyle.values()) {
                if (buttonStyle.name.equals(type, ignoreCase = true)) {
                    return buttonStyle
                }
            }
        } catch (exception: ParseException) {
            Logger2.error(exception)
        }
        return null
    }

    override fun serialize(encoder: Encoder, value: ButtonStyle?) {
        value?.let { encoder.encodeString(value.name) }
    }
}
