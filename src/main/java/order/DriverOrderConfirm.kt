/*
 * A parcelable payload that carries an order string, an optional price and whether the screen was
 * opened from the orders list. writeToParcel and CREATOR must handle the fields in the same order.
 */
package order

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class DriverOrderConfirm(
    val order: String?,
    val price: BigDecimal?,
    val isOpenedFromOrders: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(order)
        // The price is written as Serializable, so null is preserved.
        parcel.writeSerializable(price)
        // The boolean is stored as 1 or 0 and read back as true for any nonzero value.
        parcel.writeInt(if (isOpenedFromOrders) 1 else 0)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String {
        return "DriverOrderConfirm(order=$order, price=$price, isOpenedFromOrders=$isOpenedFromOrders)"
    }

    companion object CREATOR : Parcelable.Creator<DriverOrderConfirm> {
        override fun createFromParcel(parcel: Parcel) = DriverOrderConfirm(
            parcel.readString(),
            parcel.readSerializable() as BigDecimal?,
            parcel.readInt() != 0
        )
        override fun newArray(size: Int): Array<DriverOrderConfirm?> = arrayOfNulls(size)
    }
}
