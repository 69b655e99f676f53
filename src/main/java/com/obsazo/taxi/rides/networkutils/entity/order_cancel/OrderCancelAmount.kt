/*
 * Pairs a Long value with a Currency and parcels the value first, then the currency's own fields
 * inline.
 */
package com.obsazo.taxi.rides.networkutils.entity.order_cancel

import android.os.Parcel
import android.os.Parcelable
import com.obsazo.taxi.rides.networkutils.entity.Currency

data class OrderCancelAmount (
    val value: Long,
    val currency: Currency
): Parcelable {

    /**
     * Calls Currency.createFromParcel directly because Currency's companion is its CREATOR. There
     * is no presence flag, since currency can never be null.
     */
    companion object CREATOR : Parcelable.Creator<OrderCancelAmount> {
        override fun createFromParcel(parcel: Parcel): OrderCancelAmount {
            return OrderCancelAmount(
                parcel.readLong(),
                Currency.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<OrderCancelAmount?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    /**
     * The currency's fields follow the value with no separator, so both sides must keep this
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(value)
        currency.writeToParcel(parcel, flags)
    }
}
