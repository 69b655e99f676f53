package app.common

import java.text.Normalizer

/**
 * The text in Unicode composed form (NFC), so that letters built from a base and a combining
 * mark (as some translations store them) show and compare as single characters.
 */
fun String.normalize(): String = Normalizer.normalize(this, Normalizer.Form.NFC)
