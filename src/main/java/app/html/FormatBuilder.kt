/*
 * Formats a value with a swappable TextFormatter, adds a non-blank prefix as HTML, and returns a
 * Spanned; forValue copies the builder with a formatter chosen for the value.
 */
package app.html

import android.text.Spanned
import app.common.empty
import app.text.PlainTextFormatter

data class FormatBuilder(
    private val formatter: TextFormatter = PlainTextFormatter(),
    private val textBefore: String = String.empty()
) {
    fun format(value: String): Spanned {
        val formatedValue = formatter.format(value)
        val strWithSpan = formatter.combineWithPrefix(formatedValue, textBefore)
        // A blank prefix, empty or whitespace only, leaves the formatted value alone, so no
        // leading comma appears.
        return formatter.toSpanned(if (textBefore.isBlank()) { formatedValue } else { strWithSpan })
    }

    fun forValue(value: String): FormatBuilder {
        val newFormatter = FormatterProvider.select(value)
        return copy(formatter = newFormatter)
    }
}
