package comparison

/** Comparisons for sorting names shown to the user. */
object Booleans {
    /** Alphabetical, ignoring case: "english" sorts before "French". */
    fun compareNames(first: String, second: String): Int = first.compareTo(second, ignoreCase = true)
}
