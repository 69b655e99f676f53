/*
 * Builds a styled price label. The formatted price has bold digits and a lighter currency symbol,
 * and it may be followed by price per distance unit and price per minute, each with a styled
 * number and unit. Text appearances are resolved against the application's current activity, so an
 * activity must be present while formatting. Any exception raised while building makes format
 * return null. When a width is given and both extra pieces are shown, the text is measured, and at
 * exactly two lines its last word is tied to the preceding text.
 */
package experiments

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.TextAppearanceSpan
import app.ride.api.DistanceFormatter
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.CurrencyFormatter
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData
import java.math.BigDecimal
import kotlin.math.roundToInt

class PriceFormatter(
    private val application: MainApplication,
    private val priceGenerator: CurrencyFormatter,
    private val distanceConverter: DistanceFormatter,
    driverAppCitySectorData: DriverAppCitySectorData
) {

    /**
     * Read again on every use. The !! throws when there is no current activity, and format turns
     * that into a null result.
     */
    private val context: Context get() = application.currentActivity!!
    /**
     * Read once at construction. Zero selects plain division in appendWithUnit instead of
     * roundPrice.
     */
    private val orderValueRound = driverAppCitySectorData.orderValueRound


    fun format(
        price: BigDecimal,
        distance: Int? = null,
        duration: Double? = null,
        mWidth: Int? = null
    ): Spanned? {
        // Failures such as a missing activity, a formatted price with no digits, or a currency
        // symbol not found all end here as null.
        return runCatching {
            // Zero or negative values count as absent, so their pieces are not appended.
            val hasDistance = distance != null && distance > 0
            val hasDuration = duration != null && duration > 0
            val builder = SpannableStringBuilder().run {
                appendPrice(this, price)
                if (hasDistance) appendDistance(this, price, distance!!)
                if (hasDuration) appendDuration(this, price, duration!!)
                this
            }
            if (mWidth != null && mWidth > 0 && hasDistance && hasDuration) {
                val lines = countLines(builder, mWidth)
                // One line, or three or more lines, leave the text as built.
                if (lines == MAX_LINES) joinLastWordWithNbsp(builder) else builder
            } else builder
        }.getOrNull()
    }


    private fun appendPrice(builder: SpannableStringBuilder, price: BigDecimal) {
        val textAppearancePrice =
            TextAppearanceSpan(context, R.style.TextAppearance_DeliveryApp_Body1_Bold)
        val textAppearanceValuta =
            TextAppearanceSpan(context, R.style.TextAppearance_DeliveryApp_Body2)
        // Non-breaking spaces keep the amount and the currency on one line.
        val formattedPrice: String =
            priceGenerator.formatPrice(price).replace(' ', '\u00a0')

        // The bold span runs from the first digit to just past the last one, so separators between
        // digits are inside it. For "1 250.00", digits sit at 0 and 7, giving the range (0, 8).
        val valuePrice = formattedPrice.run { Regex("\\d").findAll(this) }
            .run { first().range.first to last().range.last + 1 }
        // indexOf gives -1 if the currency text is absent, and setSpan then throws, so format
        // returns null.
        val valutaIndex =
            formattedPrice.indexOf(priceGenerator.getDefaultCurrency())
        val valutaEndIndex = valutaIndex + priceGenerator.getDefaultCurrency().length
        builder.append(formattedPrice)
        builder.setSpan(
            textAppearancePrice,
            valuePrice.first,
            valuePrice.second,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        builder.setSpan(
            textAppearanceValuta,
            valutaIndex,
            valutaEndIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
    }


    private fun appendDuration(
        builder: SpannableStringBuilder,
        price: BigDecimal,
        duration: Double
    ) {
        val units = context.getString(R.string.unit_min)
        appendWithUnit(builder, price, duration, units)
    }

    private fun appendDistance(
        builder: SpannableStringBuilder,
        price: BigDecimal,
        distance: Int
    ) {
        if (distanceConverter.isMetric()) {
            val distanceInKilometers = distanceConverter.getDistanceInMiles(distance)
            appendKilometers(builder, price, distanceInKilometers)
        } else {
            val distanceInKilometers = distanceConverter.getDistanceInKilometers(distance)
            appendMiles(builder, price, distanceInKilometers)
        }
    }

    private fun appendKilometers(
        builder: SpannableStringBuilder,
        price: BigDecimal,
        distance: Double
    ) {
        val units = context.getString(R.string.unit_km)
        appendWithUnit(builder, price, distance, units)
    }

    private fun appendMiles(builder: SpannableStringBuilder, price: BigDecimal, distance: Double) {
        val units = context.getString(R.string.unit_mile)
        appendWithUnit(builder, price, distance, units)
    }

    private fun appendWithUnit(
        builder: SpannableStringBuilder,
        price: BigDecimal,
        value: Double,
        units: String
    ) {

        val textAppearanceValue =
            TextAppearanceSpan(context, R.style.TextAppearance_DeliveryApp_Subtitle2)
        val textAppearanceUnits =
            TextAppearanceSpan(context, R.style.TextAppearance_DeliveryApp_Body2)
        // With a zero step, the int overload of divide takes a rounding mode: 4 is half-up, and
        // the quotient keeps the price's scale.
        val resultValue = if (orderValueRound != 0) {
            roundPrice(price, value, orderValueRound)
        } else {
            priceGenerator
                .formatPrice(price.divide(BigDecimal(value), 4))
        }

        // Word joiners keep the value, the slash and the unit on one line
        val formattedString =
            "$resultValue\u2060/\u2060$units".replace(' ', '\u00a0')

        // For "12.50" followed by the joiners and the unit, the digits cover (0, 5). The value
        // style applies there, while the units style covers the whole piece.
        val valueRange = formattedString.countRange()
        val unitsRange = formattedString.length

        // The separating space is appended first, and startIndex is taken after it, so both span
        // offsets are relative to formattedString.
        builder.append(' ')
        val startIndex = builder.length
        builder.append(formattedString)

        builder.setSpan(
            textAppearanceUnits,
            startIndex,
            startIndex + unitsRange,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            textAppearanceValue,
            startIndex + valueRange.first,
            startIndex + valueRange.second,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }


    // Price per unit, rounded to the step given by orderValueRound
    private fun roundPrice(
        price: BigDecimal,
        value: Double,
        orderValueRound: Int,
    ): String {
        val multiple = orderValueRound
        val ten = orderValueRound.toString().first().digitToInt()
        val countSymbols = orderValueRound.toString().length
        // Fewer digits in the step allow more decimals: a 1-digit step gives 2 decimals, 2 digits
        // give 1, and longer steps give 0.
        val afterComma = when (countSymbols) {
            1 -> 2
            2 -> 1
            else -> 0
        }
        var priceForThousands =
            price.divide(BigDecimal(value), afterComma, BigDecimal.ROUND_HALF_UP)
        // A step with leading digit 1 changes the quotient only when the step has more than three
        // digits. For example, a step of 1000 rounds 437.4 to 440 via the nearest multiple of 10
        // (1000 / 100, integer division).
        priceForThousands = if (ten == 1) {
            val length = multiple.toString().length
            when {
                length > 3 -> priceForThousands.toDouble().round(multiple / 100).toBigDecimal()
                else -> priceForThousands
            }
        } else {
            // Any other leading digit rounds up to the next multiple of step / 100. For example, a
            // step of 50 gives 0.5, and 12.3 becomes 12.3 + 0.5 - 0.3 = 12.5.
            val step = multiple.toDouble() / 100
            val mod = priceForThousands.toDouble() % step
            if (mod != 0.0) BigDecimal(priceForThousands.toDouble() + step - mod)
            else priceForThousands
        }
        return priceGenerator.formatPriceWithDigits(priceForThousands, afterComma)
    }

    /**
     * Rounds to the nearest multiple: 437.4 / 10 = 43.74, which rounds to 44, giving 440.
     */
    private fun Double.round(multiple: Int): Int {
        return (this / multiple).roundToInt() * multiple
    }


    private fun String.countRange(): Pair<Int, Int> {
        val valuePrice = Regex("\\d").findAll(this)
            .run { first().range.first to last().range.last + 1 }
        return valuePrice
    }

    // Replaces the last space with a non-breaking one
    private fun joinLastWordWithNbsp(s: Spanned): Spanned {
        // Spaces inside pieces were already made non-breaking. So the last plain space is the
        // separator before the duration piece, and replacing it keeps that piece with the distance
        // piece.
        var i: Int = s.lastIndexOf(' ')
        val firstPartEnd = i
        i += 1
        val secondPartStart = i
        val firstPart = s.subSequence(0, firstPartEnd)
        val secondPart = s.subSequence(secondPartStart, s.length)
        return SpannableStringBuilder().also {
            it.append(firstPart)
            it.append('\u00a0')
            it.append(secondPart)
        }
    }

    /**
     * Measured with a fresh default TextPaint plus the spans' own appearances, not with the paint
     * of the view that shows the text.
     */
    private fun countLines(spanned: Spanned, mWidth: Int): Int {
        val textPaint = TextPaint()
        val staticLayout = StaticLayout.Builder.obtain(
            spanned, 0, spanned.length, textPaint, mWidth
        ).build()
        return staticLayout.lineCount
    }

    private companion object {
        const val MAX_LINES = 2
    }

}
