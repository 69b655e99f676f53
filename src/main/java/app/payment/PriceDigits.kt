package app.payment

import android.os.Parcel
import android.os.Parcelable

/**
 * Abstraction to store additional information about price and its value
 *
 * [integerDigits]: the amount of digits before point delimiter
 * [fractionDigits]: the amount of digits after point delimiter
 * [totalDigits]: the total amount of digits
 *
 * Can be stored inside [PaymentScreenParams]
 */
sealed class PriceDigits(
    open val totalDigits: Int,
    open val fractionDigits: Int,
    open val integerDigits: Int
) : Parcelable {
    /**
     * writeParcelable on a PriceDigits records this concrete class name, so reading resolves back
     * to this type.
     */
    class FixedPriceDigits(
        override val totalDigits: Int,
        override val fractionDigits: Int,
        override val integerDigits: Int
    ) : PriceDigits(totalDigits = totalDigits, fractionDigits = fractionDigits, integerDigits = integerDigits) {
        /**
         * Naming the companion CREATOR gives the class the static CREATOR field that Parcel looks
         * up by reflection.
         */
        companion object CREATOR : Parcelable.Creator<FixedPriceDigits> {
            override fun createFromParcel(parcel: Parcel): FixedPriceDigits {
                // Reads in the order writeToParcel writes: total, fraction, integer. All three are
                // plain ints, so reordering either side swaps values silently.
                return FixedPriceDigits(
                    totalDigits = parcel.readInt(),
                    fractionDigits = parcel.readInt(),
                    integerDigits = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<FixedPriceDigits?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(totalDigits)
            parcel.writeInt(fractionDigits)
            parcel.writeInt(integerDigits)
        }
    }
}
