package utils

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup

/** Appends text after the separator; the separator is left out while the builder is empty, and blank text adds nothing. */
fun StringBuilder.appendWithSeparator(text: CharSequence?, separator: String): StringBuilder {
    if (text.isNullOrBlank()) return this
    if (isNotEmpty()) append(separator)
    return append(text)
}

/** Makes the first occurrence of part bold; the text stays plain when part is empty or absent. */
fun String.highlight(part: String?): CharSequence {
    val spannable = SpannableString(this)
    val start = if (part.isNullOrEmpty()) -1 else indexOf(part)
    if (start >= 0) {
        spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + part!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannable
}

/** Whether this view or any view inside it holds the accessibility focus. */
fun View.containsAccessibilityFocus(): Boolean {
    if (isAccessibilityFocused) return true
    if (this is ViewGroup) {
        for (i in 0 until childCount) {
            if (getChildAt(i).containsAccessibilityFocus()) return true
        }
    }
    return false
}
