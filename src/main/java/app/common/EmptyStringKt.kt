package app.common

/** The empty string, as `String.empty()`, `String.empty` or `String.EMPTY`. */
fun String.Companion.empty(): String = ""

val String.Companion.empty: String get() = ""

val String.Companion.EMPTY: String get() = ""
