/*
 * Holds a detail line's text, its price text and an optional amount. All three are parcelled in
 * order, with a presence flag guarding the amount.
 */
package com.obsazo.taxi.rides.networkutils.entity.order_cancel

import android.os.Parcel
import android.os.Parcelable

data class OrderCancelDetail (
    val text: String,
    val priceText: String,
    val amount: OrderCancelAmount?
): Parcelable {

    override fun describeContents() = 0

    /**
     * Layout: text, priceText, a 0 or 1 flag, then the amount only when the flag is 1. Example: a
     * detail with a null amount writes two strings and a 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(priceText)
        if (amount == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            amount.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<OrderCancelDetail> {
        /**
         * Both strings are read with !!, so a null string in the parcel throws. The flag then
         * decides whether an amount is read.
         */
        override fun createFromParcel(parcel: Parcel): OrderCancelDetail {
            return OrderCancelDetail(
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else OrderCancelAmount.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<OrderCancelDetail?> {
            return arrayOfNulls(size)
        }
    }
}
