package ext

/** The text with its first letter in upper case ("wishes" gives "Wishes"); no text gives "". */
fun String?.capitalizeFirst(): String = orEmpty().replaceFirstChar { it.titlecase() }
