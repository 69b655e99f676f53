package app.common

import android.content.Context
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import app.result.StringRes
import app.ride.api.ResourceProvider
import java.util.Locale

/**
 * Adds the specified [sequence] to the string builder if it is not blank.
 * If not the first element, a [prefix] will be inserted before it.
 *
 * @param sequence the [CharSequence] to append if not blank
 * @param prefix the [String] to insert before the sequence
 * @return the same [StringBuilder] instance with the [sequence] appended if applicable
 */
internal fun StringBuilder.appendIfNotBlank(
    sequence: CharSequence?,
    prefix: String
) = apply {
    // Null, empty and whitespace-only input is skipped along with its prefix. Appending "a", " ",
    // "b" with ", " gives "a, b".
    if (!sequence.isNullOrBlank()) {
        if (this.isNotEmpty()) append(prefix)
        append(sequence)
    }
}

/**
 * Appends a [sequence] to the `SpannableStringBuilder` if it is not blank.
 * Optionally prepends a [separator] before the text and applies a [span] to it.
 *
 * @param sequence the text to append if it is not blank
 * @param separator the separator to insert before text if the builder is not empty (default is `""`)
 * @param span an optional span object to apply to the text before appending
 * @return this `SpannableStringBuilder` instance with the possible appended content
 */
internal fun SpannableStringBuilder.appendSpanIfNotBlank(
    sequence: CharSequence?,
    separator: String = "",
    span: Any? = null,
): SpannableStringBuilder = this.apply {
    if (!sequence.isNullOrBlank()) {
        // The separator depends on the builder's contents, so text that was there before the first
        // call also gets a separator.
        if (this.isNotEmpty()) this.append(separator)
        if (span != null) {
            // With EXCLUSIVE_EXCLUSIVE, text inserted later at either edge is not covered by the
            // span.
            this.append(sequence, span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            this.append(sequence)
        }
    }
}

/**
 * Returns an empty string.
 *
 * @receiver The `String` companion object used as context for this extension.
 * @return An empty string.
 */
fun String.Companion.emptyString() = ""

// Ресурс строки с названием цвета по его ключу (без учёта регистра)
private fun String?.colorNameRes(): Int? = when (this?.lowercase(Locale.ENGLISH)) {
    "bronze" -> StringRes.colorBronze
    "burgundy" -> StringRes.colorBurgundy
    "orange" -> StringRes.colorOrange
    "purple" -> StringRes.colorPurple
    "silver" -> StringRes.colorSilver
    "yellow" -> StringRes.colorYellow
    "red" -> StringRes.colorRed
    "blue" -> StringRes.colorBlue
    "gold" -> StringRes.colorGold
    "gray" -> StringRes.colorGray
    "pink" -> StringRes.colorPink
    "beige" -> StringRes.colorBeige
    "black" -> StringRes.colorBlack
    "brown" -> StringRes.colorBrown
    "green" -> StringRes.colorGreen
    "white" -> StringRes.colorWhite
    "lightblue" -> StringRes.colorLightBlue
    "darkgray" -> StringRes.colorDarkGray
    else -> null
}

/**
 * The key is lowercased with Locale.ENGLISH, so "RED" matches in any default locale. Unknown or
 * null keys give an empty string, not the key.
 */
fun String?.toColorName(resourceManager: ResourceProvider): String =
    colorNameRes()?.let { resourceManager.getString(it) } ?: String.emptyString()

fun String?.toColorName(context: Context): String =
    colorNameRes()?.let { context.resources.getString(it) } ?: String.emptyString()

/**
 * Blank counts as missing here, so "  " becomes default. orDefaultIfEmpty keeps "  " and replaces
 * only null or "".
 */
internal fun String?.orDefault(default: String): String = this?.takeIf { it.isNotBlank() } ?: default
fun String?.orDefaultIfEmpty(default: String): String =
    this?.takeIf { it.isNotEmpty() } ?: default



/**
 * Сдвигает коды нелатинских цифр (символов-цифр выше '9') на смещение [fontIdForLocale],
 * если локаль использует специальный шрифт.
 *
 * Особенности:
 * - Если локаль не использует спецшрифт, исходная строка возвращается без изменений.
 * - Преобразование происходит посимвольно, остальные символы (например, дефисы, пробелы,
 *   латинские цифры) не изменяются.
 *
 * @param locale Локаль, для которой выполняется преобразование. По умолчанию — текущая системная локаль.
 */
fun String.toLocalDigits(locale: Locale = Locale.getDefault()) = when {
    !locale.needsSpecialFont() -> this
    else -> buildString {
        this@toLocalDigits.forEach { char ->
            append(
                if (char.isDigit() && char > '9') char - locale.fontIdForLocale()
                else char
            )
        }
    }
}

/**
 * An empty Editable gives "", not null; only a null receiver gives null.
 */
fun Editable?.toStringOrNull(): String? {
    return this?.toString()
}
