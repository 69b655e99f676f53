/*
 * String helpers: removeAll deletes every given substring (dashes and spaces by default), and
 * truncate keeps at most i characters.
 */
package app.visibility

import app.common.empty

fun String.removeAll(
    chars: List<String> = listOf("-", " ")
): String {
    var s = this
    chars.forEach { s = s.replace(it, String.empty()) }
    return s
}

/**
 * A negative i makes substring throw.
 */
fun String.truncate(i: Int): String = substring(0, length.coerceAtMost(i))
