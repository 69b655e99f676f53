/*
 * Describes a cancellation fee: uuid, title, expiry date, optional pay and cancel buttons, and an
 * optional list of detail lines. writeToParcel and createFromParcel walk the fields in the same
 * sequence. Each nullable field is preceded by a 0 or 1 presence flag, and the details list also
 * carries its size, so nested objects can be read back in place.
 */
package com.obsazo.taxi.rides.networkutils.entity.order_cancel

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class OrderCancelFee (
    val uuid: String,
    val title: String,
    val expireTime: Date,
    val buttonPay: OrderCancelButton?,
    val buttonCancel: OrderCancelButton?,
    val details: List<OrderCancelDetail>?
): Parcelable {

    override fun describeContents() = 0

    /**
     * Order: uuid, title, expireTime, pay-button flag and button, cancel-button flag and button,
     * details flag, then count and items. Changing the order here requires the same change in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(title)
        // The Date goes in as a Serializable, and createFromParcel casts it back to Date.
        parcel.writeSerializable(expireTime)
        if (buttonPay == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            buttonPay.writeToParcel(parcel, flags)
        }
        if (buttonCancel == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            buttonCancel.writeToParcel(parcel, flags)
        }
        // Example: two details write 1, 2, then each detail in turn. An empty list writes 1, 0 and
        // reads back as an empty list, which stays distinct from null.
        if (details == null) {
            parcel.writeInt(0)
        }
        else {
            parcel.writeInt(1)
            parcel.writeInt(details.size)
            for (detail in details)
                detail.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<OrderCancelFee> {
        /**
         * The flags are read in argument order, which matches the write order. The details count
         * is read only after a non-zero flag, and each detail is rebuilt into a mutable list.
         */
        override fun createFromParcel(parcel: Parcel): OrderCancelFee {
            return OrderCancelFee(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as Date,
                if (parcel.readInt() == 0) null else OrderCancelButton.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else OrderCancelButton.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else (0 until parcel.readInt()).map { OrderCancelDetail.CREATOR.createFromParcel(parcel)  }.toMutableList()
            )
        }

        override fun newArray(size: Int): Array<OrderCancelFee?> {
            return arrayOfNulls(size)
        }
    }
}
