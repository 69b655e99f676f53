/*
 * Input filter that keeps an edit only if the resulting text is empty or a positive integer of one
 * to eight digits with no leading zero. It splices source into dest to get the would-be text and
 * tests that text against the pattern. It logs at debug level when the text holds an
 * identifier-ignorable character.
 */
package app.ride.ui

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import logging.Logger as Logger2
import java.util.regex.Matcher
import java.util.regex.Pattern

class PositiveIntegerFilter : InputFilter {

    private val pattern: Pattern = Pattern.compile("^$|(^[1-9][0-9]{0,7})")

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {

        // Example: with dest "12", inserting "3" at 2 gives "123", which matches; inserting "0" at
        // 0 gives "012", which does not.
        val result: StringBuilder = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString())

        val matcher: Matcher = pattern.matcher(result.toString())

        var ignorable: Char? = null
        sequence@for (ch in result) {

            if (ch.isIdentifierIgnorable())
            {
                ignorable = ch
                break@sequence
            }

        }

        if (ignorable != null)
        {
            Logger2.d(IllegalArgumentException(String.format("\\u%x in \"%s\"", ignorable.code, result)))
        }

        // Returning null keeps the edit. A rejected deletion (empty source) returns the removed
        // dest range to restore it, and any other rejected insertion becomes "". So deleting "1"
        // from "105" would leave "05", which is rejected, and the "1" stays.
        return when {
            matcher.matches() -> {

                null
            }
            TextUtils.isEmpty(source) -> {
                dest.subSequence(dstart, dend)
            }
            else -> ""
        }
    }

}
