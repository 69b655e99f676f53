/*
 * Small extensions for strings, numbers, URIs and views. They cover trimmed comparison, email
 * matching, null-to-zero defaults, query-string parsing, "0"/"1" flags, a one-shot layout callback
 * and bolding a substring.
 */
package app.common

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.Patterns
import android.view.View
import android.view.ViewTreeObserver
import java.net.URI
import java.util.AbstractMap

/**
 * safe version of equals ignoring spaces and control characters at start and end
 */
fun String.equalsIgnoringOuterSpaces(other: String?): Boolean {
    // The predicate trims every character up to and including the space; a null other is never
    // equal.
    return this.trim { it <= ' ' } == other?.trim { it <= ' ' }
}

/**
 * returns true if string is a valid email by basic check:
 * [emailAddress@smth.smth]
 */
fun String.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.toRegex().matches(this)


/**
 * returns 0 if [this] = null.
 */
fun Int?.intOrZero(): Int {
    return this ?: 0
}

/**
 * returns 0 if [this] = null.
 */
fun Long?.longOrZero(): Long {
    return this ?: 0
}

/**
 * parse query params from URI
 */
fun URI.parseQueryParams(): Map<String, String?> {
    // Uses the decoded query; a null or blank query returns an empty map without splitting.
    val rawQuery: String? = this.query
    return if (rawQuery.isNullOrBlank()) {
        emptyMap()
    } else {
        val queryMap: MutableMap<String, String?> = mutableMapOf()
        rawQuery
            .split("&")
            .map { queryPart: String ->
                val equalityIndex: Int = queryPart.indexOf("=")
                // With no "=", or "=" at index 0, the whole part becomes the key: "=x" yields key
                // "=x".
                val key: String =
                    if (equalityIndex > 0) queryPart.substring(0, equalityIndex) else queryPart
                // The value is null when nothing follows "=". For example, "a=1&b=&c" gives {a=1,
                // b=null, c=null}.
                val value: String? =
                    if (equalityIndex > 0 && queryPart.length > equalityIndex + 1) {
                        queryPart.substring(equalityIndex + 1)
                    } else null
                AbstractMap.SimpleImmutableEntry(key, value)
            }
            .forEach { entry: AbstractMap.SimpleImmutableEntry<String, String?> ->
                queryMap[entry.key] = entry.value
            }
        queryMap
    }
}

/**
 * ONE parses to 1, so this is true only when the receiver is 1.
 */
fun Int.equalsOne(): Boolean = ONE.toIntOrNull().let {
    if (it == this) return true
    return false
}


const val ZERO = "0"
const val ONE = "1"

/**
 * true maps to "1" and false to "0", matching the format that equalsOne parses.
 */
fun Boolean.toNumericString(): String = if (this) ONE else ZERO

/**
 * add runnable to [View] layout pass.
 * call block only after layout pass is complete
 */
inline fun View.runAfterLayout(crossinline block: (View) -> Unit) {
    val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener removes itself before calling block, so block runs only once, on the
            // first global layout after registration.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            block(this@runAfterLayout)
        }
    }
    viewTreeObserver.addOnGlobalLayoutListener(listener)
}

fun String.boldSubstring(textBold: String): SpannableString {
    // Only the first occurrence is bolded; if textBold is absent, start is -1 and the check below
    // skips the span.
    val start: Int = this.indexOf(textBold)
    val end: Int = start + textBold.length
    val spannable = SpannableString(this)

    if (start >= 0 && end <= this.length)
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

    return spannable
}
