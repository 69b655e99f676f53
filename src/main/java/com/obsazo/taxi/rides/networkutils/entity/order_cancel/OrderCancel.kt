/*
 * Wraps an optional cancellation fee and parcels it behind an int presence flag, so a null fee
 * reads back as null.
 */
package com.obsazo.taxi.rides.networkutils.entity.order_cancel

import android.os.Parcel
import android.os.Parcelable

data class OrderCancel (
    val fee: OrderCancelFee?
): Parcelable {

    fun getFeeValue(): OrderCancelFee? {
        return this.fee
    }

    /**
     * The 0 or 1 flag comes first, so the reader knows whether fee data follows. Without it, a
     * null fee could not be told apart from the start of the fee's fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (fee == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            fee.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OrderCancel> {
        /**
         * Must read the flag before calling OrderCancelFee's creator.
         */
        override fun createFromParcel(parcel: Parcel): OrderCancel = OrderCancel(
            if (parcel.readInt() == 0) null else OrderCancelFee.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<OrderCancel?> = arrayOfNulls(size)
    }
}
