/*
 * Minimum and maximum price bounds, each held as a BigDecimal value with its display text. The
 * class is Parcelable: the four fields are written and read in one fixed order, with each value
 * first and its text second.
 */
package app.pricing2

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class PriceControlUi(
    val minPriceValue : BigDecimal,
    val minPriceText : String,
    val maxPriceValue : BigDecimal,
    val maxPriceText : String
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PriceControlUi> = object : Parcelable.Creator<PriceControlUi> {

            // readSerializable returns a plain Serializable, so each value is cast back to
            // BigDecimal; reading out of the value, text, value, text order would misread the
            // parcel.
            override fun createFromParcel(parcel: Parcel) = PriceControlUi(
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<PriceControlUi?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel has no BigDecimal method, so the values go through Java serialization.
        dest.writeSerializable(minPriceValue)
        dest.writeString(minPriceText)
        dest.writeSerializable(maxPriceValue)
        dest.writeString(maxPriceText)
    }
}
