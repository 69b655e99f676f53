/*
 * Splits a currency code off the front of a value and returns the rest lowercased, with the code
 * as an HTML superscript.
 */
package app.text.format

import app.html.TextFormatter

class CurrencyTextFormatter : TextFormatter {

    override fun format(value: String): String {
        val currencyCode = when {
            // Example: "ab5" has a letter in its first three characters, so the code is "ab" and
            // the text is "5".
            value.take(3).any(Char::isLetter) -> value.take(2)
            else -> value.take(3)
        }
        val text = value.drop(currencyCode.length).lowercase()
        return text + "<small><sup>" + currencyCode + "</sup></small>"
    }
}
