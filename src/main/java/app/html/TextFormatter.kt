/*
 * Formats values, joins a prefix with a bolded value, and parses HTML into a Spanned.
 */
package app.html

import android.text.Html
import android.text.Spanned

interface TextFormatter {
    fun format(value: String): String

    fun combineWithPrefix(formatedValue: String, textBefore: String): String {
        return "%s, <b>%s</b>".format(textBefore, formatedValue)
    }

    fun toSpanned(value: String): Spanned = Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY)
}
