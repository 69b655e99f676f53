/*
 * Chooses a TextFormatter by testing the value against a pattern of Cyrillic letters and digits.
 */
package app.html

import app.text.PlainTextFormatter
import app.text.format.CurrencyTextFormatter

object FormatterProvider {
    /**
     * Matched anywhere in the value by contains, not just whole.
     */
    private val isCarPlate = Regex("[А-Яа-я]{1}[0-9]{3}[А-Яа-я]{2}[0-9]{2,3}")

    fun select(value: String): TextFormatter {
        return when {
            value.contains(isCarPlate) -> PlainTextFormatter()
            else -> PlainTextFormatter()
        }
    }
}
