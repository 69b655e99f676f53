package util

import org.json.JSONArray

/** Each element as its string; a non-string element gives its text, JSON null gives "null". */
fun JSONArray.toStringList(): List<String> = (0 until length()).map { optString(it) }
