package app.common

/** A flag as a request parameter: "1" for true, "0" for false. */
fun booleanToString(value: Boolean): String = if (value) "1" else "0"
