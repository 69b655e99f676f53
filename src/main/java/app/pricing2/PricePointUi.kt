/*
 * Parcelable holder pairing a decimal price with its display text and title.
 */
package app.pricing2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

@Parcelize
data class PricePointUi(
    val price: BigDecimal,
    val text: String,
    val title: String
) : Parcelable
