/*
 * Keeps a fixed "<phoneCode> " prefix at the start of an editable phone field and lets the
 * platform PhoneNumberFormattingTextWatcher format the rest for countryCode. onTextChanged marks
 * newly inserted text with a span. afterTextChanged strips the prefix, moves an insertion that
 * landed inside the prefix to the front, formats the number, then reinserts the prefix and tags it
 * with its own span. The isUpdating flag keeps the watcher's own edits from re-entering it.
 */
package app.ride.ui

import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.Spanned
import android.text.TextWatcher

/**
 * Форматируем весь поток, добавляем телефонный код перед любым текстом или выделением
 */
class PhoneNumberTextWatcher(
    private val countryCode: String,
    private val phoneCode: String,
) : TextWatcher {

    companion object {
        /**
         * Marker objects used only as span identities, so the prefix and the last insertion can be
         * located again after edits shift them.
         */
        private val prefixSpanTag = Any()
        private val selectionSpanTag = Any()
    }

    private var isUpdating: Boolean = false

    private var formattingWatcher: PhoneNumberFormattingTextWatcher =
        PhoneNumberFormattingTextWatcher(countryCode)

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        if (!isUpdating) {
            // Only insertions are marked; a pure deletion (count 0) leaves no span.
            if (s is Spannable && count > 0) {
                s.setSpan(selectionSpanTag, start, start + count, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
    }

    override fun afterTextChanged(s: Editable) {
        if (isUpdating) return
        isUpdating = true

        val filters = s.filters
        // Filters are cleared during the rewrite so they cannot reject the prefix or the
        // reformatted text; they are restored at the end.
        s.filters = arrayOf<InputFilter>()

        val prefix = "$phoneCode "
        var preStart = s.getSpanStart(prefixSpanTag)
        var preEnd = s.getSpanEnd(prefixSpanTag)
        // On the first run there is no prefix span yet, so a prefix already at position 0 is
        // recognized by its text.
        if (preStart == -1 && preEnd == -1 && s.startsWith(prefix)) {
            preStart = 0
            preEnd = prefix.length
        }
        val selectionStart = s.getSpanStart(selectionSpanTag)
        val selectionEnd = s.getSpanEnd(selectionSpanTag)

        val phone: CharSequence? = if (selectionStart > -1 && selectionEnd > -1) {
            s.subSequence(selectionStart, selectionEnd)
        } else {
            null
        }

        // True when the inserted text begins inside the prefix, for example a paste over it. It is
        // false when no insertion span exists, since selectionStart is then -1.
        val containsSelection = preStart <= selectionStart && selectionStart < preEnd
        if (preStart > -1 && preEnd > -1) {
            var endIndex = preEnd
            if (containsSelection) {
                endIndex = maxOf(endIndex, selectionEnd)
            }
            s.replace(preStart, endIndex, "")
        }
        if (containsSelection && phone != null) {
            // An insertion at the very start may include the full prefix or the prefix without its
            // first character, and either form is stripped before the text is moved to the front.
            val removePrefix = if (selectionStart <= 1) {
                if (phone.startsWith('+')) phone.removePrefix(prefix) else phone.removePrefix(
                    prefix.drop(
                        1
                    )
                )
            } else {
                phone
            }

            s.insert(0, removePrefix)
        }

        // Formatting runs on the number alone, before the prefix goes back in, so the platform
        // watcher never sees the prefix.
        formattingWatcher.afterTextChanged(s)

        s.insert(0, prefix)
        s.setSpan(prefixSpanTag, 0, prefix.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        s.removeSpan(selectionSpanTag)
        s.filters = filters

        isUpdating = false
    }
}
