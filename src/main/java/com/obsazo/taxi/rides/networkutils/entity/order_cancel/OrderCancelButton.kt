/*
 * Holds a button label and an optional amount, parcelled as the text followed by a presence flag
 * and, only when the flag is 1, the amount.
 */
package com.obsazo.taxi.rides.networkutils.entity.order_cancel

import android.os.Parcel
import android.os.Parcelable

data class OrderCancelButton (
    val text: String,
    val amount: OrderCancelAmount?
): Parcelable {

    companion object CREATOR : Parcelable.Creator<OrderCancelButton> {
        /**
         * Reads the text, then the flag, then the amount only when the flag is non-zero, matching
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): OrderCancelButton = OrderCancelButton(
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else OrderCancelAmount.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<OrderCancelButton?> = arrayOfNulls(size)
    }

    /**
     * Example: a button with no amount writes only its text and a 0. With an amount it writes the
     * text, a 1, the value and then the currency fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)

        if (amount == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            amount.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0
}
