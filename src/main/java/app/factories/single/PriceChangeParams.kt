package app.factories.single

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * How the passenger's price-change dialog takes a new price: the currency symbol and on which side
 * of the number it stands, and whether (and with how many digits before and after the dot) a
 * decimal price may be typed. Passed to the dialog as its argument.
 */
@Parcelize
data class PriceChangeParams(
    val currencySymbol: String,
    val isSymbolPrefix: Boolean,
    val allowDecimal: Boolean,
    val numbersBeforeDot: Int,
    val numbersAfterDot: Int
) : Parcelable
