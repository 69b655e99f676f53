/*
 * Implements TextFormatter as an identity, returning every value unchanged.
 */
package app.text

import app.html.TextFormatter

internal class PlainTextFormatter : TextFormatter {
    override fun format(value: String): String = value
}
