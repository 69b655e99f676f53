/*
 * Limits a text field to a decimal number with at most integerDigits whole digits and
 * decimalDigits fraction digits. Either a dot or a comma is accepted as the separator. Each edit
 * is checked by building the text as it would look afterwards and matching that text against a
 * single pattern.
 */
package app.ride.ui

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import logging.Logger
import java.util.regex.Pattern

class DecimalInputFilter(integerDigits: Int, decimalDigits: Int) : InputFilter {

    /**
     * The whole text must be empty, a single 0, 0 followed by a separator and fraction digits, or
     * a non-zero lead digit with the optional fraction. For example, with 3 and 2, "123,45" passes
     * while "1234" and "05" fail.
     */
    private val pattern: Pattern = Pattern.compile(
        "^\$|(^0{1})|(^0[\\.\\,][0-9]{0,$decimalDigits})|(^[1-9][0-9]{0,${integerDigits - 1}}+([\\.\\,][0-9]{0,$decimalDigits})?)"
    )

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        destStart: Int,
        destEnd: Int
    ): CharSequence? {
        val newValue = StringBuilder(dest)
            .replace(destStart, destEnd, source.subSequence(start, end).toString())
        val matcher = pattern.matcher(newValue.toString())

        // Invisible characters in the input are reported, the filtering itself goes on
        newValue.firstOrNull { ch -> Character.isIdentifierIgnorable(ch) }?.let {
            Logger.errorHandler.report(
                IllegalArgumentException(String.format("\\u%x in \"%s\"", it.code, newValue.toString()))
            )
        }

        // Null keeps the edit. Returning the replaced dest text undoes a deletion that would leave
        // an invalid value. An empty string drops an invalid insertion.
        return when {
            matcher.matches() -> null
            TextUtils.isEmpty(source) -> dest.subSequence(destStart, destEnd)
            else -> ""
        }
    }
}
