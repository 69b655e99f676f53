/*
 * Formats BigDecimal prices as currency text. The currency comes from the caller's code, or else
 * from the user's city currency in UserProfileStore. Every path starts from currencyFormat(),
 * which builds a new DecimalFormat for the device locale; Russian replaces RTL, Nepali and Bengali
 * locales. The caller then sets the currency, symbol and fraction digits on that instance. Symbols
 * come from a fixed table for some codes and from java.util.Currency otherwise. Output is wrapped
 * in direction marks under an RTL locale, and helpers build colored spans, a millions form and
 * rounded values on top of these.
 */
package app.util2

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import com.obsazo.taxi.rides.core.data.CurrencyFormatter
import com.obsazo.taxi.rides.core.data.UserProfileStore
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

class DefaultCurrencyFormatter(private val user: UserProfileStore) : CurrencyFormatter {

    companion object {
        private val ONE = BigDecimal.ONE
        private val RUSSIAN_LOCALE = Locale("ru", "RU", "")
        private val NEPALI_LOCALE = Locale("ne")
        private val BENGALI_LOCALE = Locale("bn")
    }

    override fun getDefaultFractionDigits(): Int = 6

    override fun formatPriceInCurrency(price: BigDecimal, currencyCode: String?, fractionDigits: Int): String {
        val code = validCurrencyOrDefault(currencyCode)
        // An empty code means neither the argument nor the city currency is a known ISO code, so
        // the price is printed with no symbol.
        if ("" == code) return formatPriceCompact(price)

        val format = currencyFormat()
        format.currency = Currency.getInstance(code)
        symbolForCode(code)?.let { setCurrencySymbol(format, it) }
        // Both the minimum and the maximum are set to the requested number of fraction digits.
        format.maximumFractionDigits = fractionDigits
        // With 2 digits, 12.5 prints with the fraction 50. With 0 digits DecimalFormat's default
        // HALF_EVEN rounding applies, so 12.5 gives 12 and 13.5 gives 14.
        format.minimumFractionDigits = fractionDigits

        val rtl = isRtl()
        val result = format.format(price)
        return if (rtl) wrapBidi(result) else result
    }

    override fun formatPriceWithDigits(price: BigDecimal, maxFractionDigits: Int): String =
        formatPriceInCurrency(price, getCurrencyCode(), maxFractionDigits)

    override fun getCurrencySymbol(currencyCode: String): String =
        getCurrencyDisplayName(currencyCode)

    /**
     * With no city set, the result is an empty string, which validCurrencyOrDefault treats as
     * invalid.
     */
    override fun getCurrencyCode(): String {
        val city = user.getCity()
        return city?.currencyCode ?: ""
    }

    override fun formatPriceCompact(price: BigDecimal): String {
        val format = currencyFormat()
        setCurrencySymbol(format, "")
        // Minimum 0 drops trailing zeros: with a maximum of 2, 12.00 prints as 12 and 12.50 as 12
        // and 5 tenths. trim removes the spacing left around the empty symbol.
        format.minimumFractionDigits = 0
        return format.format(price).trim()
    }

    override fun getDefaultCurrency(): String =
        getCurrencyDisplayName(getCurrencyCode())

    /**
     * This is the default for the device-locale currency instance, not for the city currency.
     */
    override fun getMaxFractionDigits(): Int =
        currencyFormat().maximumFractionDigits

    /**
     * Only the user's city currency counts as supported.
     */
    override fun isCurrencySupported(currencyCode: String): Boolean =
        getCurrencyCode() == currencyCode

    override fun formatPriceSpanned(price: BigDecimal, currencyCode: String?, color: ForegroundColorSpan?): SpannableString {
        val formatted = formatPriceWithSymbol(price, currencyCode)
        val spannable = SpannableString(formatted)

        val compact = formatPriceCompact(price)
        val formattedStr = spannable.toString()
        // The colored range covers the text outside the bare number, decided by where the symbol
        // sits in the pattern.
        val (start, end) = digitSpanFor(formattedStr, compact)

        spannable.setSpan(color, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return spannable
    }

    // True when the currency symbol leads the pattern
    override fun hasFractionPart(): Boolean {
        val pattern = currencyFormat().toPattern()
        return pattern.indexOf("\u00A4") == 0
    }

    override fun isGroupingEnabled(): Boolean {
        val city = user.getCity()
        return city != null && city.isFloatPrice
    }

    /**
     * The table symbol wins; other codes use Currency's symbol for the device locale. Unknown
     * codes fall back to the city currency, or to an empty string.
     */
    override fun getCurrencyDisplayName(currencyCode: String): String {
        val code = validCurrencyOrDefault(currencyCode)
        if ("" == code) return ""
        symbolForCode(code)?.let { return it }
        return Currency.getInstance(code).getSymbol(Locale.getDefault())
    }

    /**
     * Formats without a symbol at the format's maximum fraction digits, then parses the text back.
     * For example, 12.345 with a maximum of 2 returns 12.34 (HALF_EVEN).
     */
    fun roundToWhole(price: BigDecimal): BigDecimal {
        val format = currencyFormat()
        setCurrencySymbol(format, "")
        format.minimumFractionDigits = 0
        // Without this, parse returns a Long or Double, and the cast below fails into the catch,
        // which returns the price unchanged.
        format.isParseBigDecimal = true
        return try {
            val formatted = format.format(price).trim()
            format.parse(formatted) as BigDecimal
        } catch (e: Exception) {
            price
        }
    }

    // Prices above one million are shown in millions with an "M" suffix
    fun formatCompact(price: BigDecimal, currencyCode: String?): String {
        val million = BigDecimal(1_000_000)
        return if (price > million) {
            // Dividing by a power of ten always terminates, so the divide without a scale cannot
            // throw. For example, 2,500,000 becomes 2.5, and "M" follows its last digit. Exactly
            // 1,000,000 is not scaled.
            val scaled = price.divide(million)
            appendAfterLastDigit(formatPriceWithSymbol(scaled, currencyCode), "M")
        } else {
            formatPriceWithSymbol(price, currencyCode)
        }
    }

    /**
     * The argument is used when it is a valid code, then the city currency, else an empty string.
     */
    private fun validCurrencyOrDefault(currencyCode: String?): String {
        if (isValidCurrency(currencyCode)) return currencyCode!!
        if (isValidCurrency(getCurrencyCode())) return getCurrencyCode()
        return ""
    }

    /**
     * Returns a fresh instance on each call, so the currency, symbol and digit settings made by
     * one caller never leak into another.
     */
    private fun currencyFormat(): DecimalFormat {
        val locale = Locale.getDefault()
        val useLocale = if (isRtl() || locale.language == NEPALI_LOCALE.language || locale.language == BENGALI_LOCALE.language) {
            RUSSIAN_LOCALE
        } else {
            locale
        }
        return NumberFormat.getCurrencyInstance(useLocale) as DecimalFormat
    }

    /**
     * Fixed symbols for a set of codes. Every other code returns null so callers fall back to
     * Currency.getSymbol.
     */
    private fun symbolForCode(code: String): String? = when (code) {
        "RUB" -> "\u20BD"
        "MXN" -> "MXN"
        "UAH" -> "\u20B4"
        "KZT" -> "\u20B8"
        "EGP" -> "EGP"
        "AUD" -> "A$"
        "NPR" -> "NPR"
        "ZAR" -> "R"
        "THB" -> "\u0E3F"
        else -> null
    }

    /**
     * Leading symbol: the span runs from 0 to the first digit. Trailing symbol: it runs from the
     * compact number's length to the end.
     */
    private fun digitSpanFor(formatted: String, compact: String): Pair<Int, Int> {
        return if (hasFractionPart()) {
            val idx = formatted.indexOfFirst { it.isDigit() }
            0 to idx
        } else {
            compact.length to formatted.length
        }
    }

    /**
     * Scans backwards for the last digit and inserts the suffix right after it. Text with no digit
     * is returned unchanged.
     */
    private fun appendAfterLastDigit(text: String, suffix: String): String {
        val sb = StringBuilder(text)
        var index = -1
        var i = sb.length - 1
        while (i >= 0) {
            if (sb[i].isDigit()) {
                index = i
                break
            }
            i--
        }
        if (index >= 0) sb.insert(index + 1, suffix)
        return sb.toString()
    }

    /**
     * Currency.getInstance throws for codes that are not ISO 4217, which maps to false. Null and
     * empty codes are rejected before the lookup.
     */
    private fun isValidCurrency(code: String?): Boolean {
        return try {
            if (!code.isNullOrEmpty()) {
                Currency.getInstance(code)
                true
            } else {
                false
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * The value 1 is View.LAYOUT_DIRECTION_RTL.
     */
    private fun isRtl(): Boolean =
        1 == TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())

    // Surrounds the text with direction marks so it renders correctly in RTL layouts
    private fun wrapBidi(text: String): String =
        "\u200F\u200E$text\u200E\u200F"

    private fun setCurrencySymbol(format: DecimalFormat, symbol: String) {
        // getDecimalFormatSymbols returns a copy, so the changed symbols must be set back for the
        // format to use them.
        val symbols = format.decimalFormatSymbols
        symbols.currencySymbol = symbol
        format.decimalFormatSymbols = symbols
    }
}
