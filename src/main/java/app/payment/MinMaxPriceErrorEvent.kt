/*
 * Carries a selected price, its minimum and maximum bounds, and a flag saying whether the minimum
 * bound was the one broken, and lets Android pass it between components through a Parcel.
 * writeToParcel and Creator.createFromParcel must keep the same field order, or the values land in
 * the wrong fields.
 */
package app.payment

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class MinMaxPriceErrorEvent(
    val selectedPrice: BigDecimal?,
    val minPrice: BigDecimal?,
    val maxPrice: BigDecimal?,
    val isMinPriceError: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(selectedPrice)
        dest.writeSerializable(minPrice)
        dest.writeSerializable(maxPrice)
        // The Boolean is stored as 1 or 0.
        dest.writeInt(if (isMinPriceError) 1 else 0)
    }

    object Creator : Parcelable.Creator<MinMaxPriceErrorEvent> {
        /**
         * Reads the three amounts in the order they were written; a null amount comes back as
         * null, and any nonzero int becomes true.
         */
        override fun createFromParcel(parcel: Parcel): MinMaxPriceErrorEvent {
            return MinMaxPriceErrorEvent(
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MinMaxPriceErrorEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MinMaxPriceErrorEvent> = MinMaxPriceErrorEvent.Creator
    }
}
