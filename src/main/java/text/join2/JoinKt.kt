package text.join2

/**
 * Example:
 *
 * @receiver List("A", "B", "C", "D")
 * @param delimiter ,
 * @param braces < >
 * @param elementWrapper "
 *
 * Null and blank elements are skipped.
 *
 * result: <"A", "B", "C", "D">
 */
fun Iterable<String?>.joinWrapped(
	delimiter: String = ",",
	braces: Pair<String, String> = "" to "",
	elementWrapper: String = "",
): String {
	val sb: StringBuilder = StringBuilder(braces.first)
	val it: Iterator<String?> = iterator()
	var first = true
	while (it.hasNext()) {
		val item = it.next()
		if (item != null && item.isBlank().not()) {
			if (!first) {
				// The delimiter always gets one trailing space, so "," yields "A, B".
				sb.append("$delimiter ")
			}
			sb.append(item.wrap(elementWrapper))
			first = false
		}
	}
	sb.append(braces.second)
	return sb.toString()
}

/**
 * The same wrapper goes on both sides: "A".wrap("'") gives 'A'.
 */
fun String.wrap(wrapper: String): String {
	return "$wrapper$this$wrapper"
}
