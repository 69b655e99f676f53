package app.common

import android.content.Context
import app.common.appendIfNotBlank as appendIfNotBlankTo
import app.common.emptyString as emptyStringOf

/**
 * The string helpers of StringUtils.kt under the StringUtils name, as the callers that reach them
 * through StringUtils.appendIfNotBlank, StringUtils.emptyString and
 * StringUtils.getColorNameFromContext write them.
 */
object StringUtils {

    fun appendIfNotBlank(builder: StringBuilder, sequence: CharSequence?, prefix: String): StringBuilder =
        builder.appendIfNotBlankTo(sequence, prefix)

    @JvmName("appendIfNotBlankTo")
    fun StringBuilder.appendIfNotBlank(sequence: CharSequence?, prefix: String): StringBuilder =
        appendIfNotBlankTo(sequence, prefix)

    fun emptyString(companion: String.Companion): String = companion.emptyStringOf()

    fun getColorNameFromContext(color: String?, context: Context): String = color.toColorName(context)
}
