package app.common

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * Форматирует число (Int, Long, Double и т.д.) в строку с десятичным разделителем точкой.
 *
 * Десятичный разделитель всегда ".", остальные символы берутся из локали по умолчанию.
 *
 * @param pattern Паттерн форматирования.
 *                Примеры:
 *                - `#`, `#.#`, `#.##`,
 *                - `0`, `0.0`, `0.00`.
 *
 * Примеры:
 * - `2.0.formatNumber("#.#")`     -> `"2"`
 * - `35.formatNumber("#.#")`      -> `"35"`
 */
internal fun Number.formatNumber(pattern: String): String {
    // Only the decimal separator is forced; grouping and other symbols still follow the default
    // locale.
    val symbols = DecimalFormatSymbols().apply { decimalSeparator = '.' }
    // HALF_UP rounds ties away from zero. 2.25 with "#.#" gives "2.3", where DecimalFormat's
    // default HALF_EVEN would give "2.2".
    val df = DecimalFormat(pattern, symbols).apply { roundingMode = RoundingMode.HALF_UP }
    return df.format(this)
}
