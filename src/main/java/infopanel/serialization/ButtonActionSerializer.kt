/*
 * Converts ButtonAction to and from a string with kotlinx.serialization: the constant's name is
 * written on output, and input is matched to a name without regard to case.
 */
package infopanel.serialization

import app.ui.buttons.ButtonAction
import java.text.ParseException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import logging.Logger as Logger2

class ButtonActionSerializer : KSerializer<ButtonAction?> {

    /**
     * A primitive string descriptor makes formats treat the value as a plain string.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("ButtonAction", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): ButtonAction? {
        try {
            val type = decoder.decodeString()
            // Each constant is checked in turn; input that differs from a name only in letter case
            // still matches, and input that matches no name falls through to return null.
            for (buttonAction in ButtonAction.values()) {
                if (buttonAction.name.equals(type, ignoreCase = true)) {
                    return buttonAction
                }
            }
        } catch (exception: ParseException) {
            Logger2.error(exception)
        }
        return null
    }

    override fun serialize(encoder: Encoder, value: ButtonAction?) {
        value?.let { encoder.encodeString(value.name) }
    }
}
