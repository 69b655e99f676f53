/*
 * Writes an order id into a Parcel as one long and rebuilds it through ParamsCreator, so both
 * sides must keep that one-field layout.
 */
package com.obsazo.taxi.rides.features.order_info.ui

import android.os.Parcel
import android.os.Parcelable

data class OrderInfoBottomSheetParams(
    val orderId: Long
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(orderId)
    }

    class ParamsCreator : Parcelable.Creator<OrderInfoBottomSheetParams> {

        override fun createFromParcel(parcel: Parcel): OrderInfoBottomSheetParams =
            OrderInfoBottomSheetParams(
                orderId = parcel.readLong()
            )

        override fun newArray(size: Int): Array<OrderInfoBottomSheetParams?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderInfoBottomSheetParams> = ParamsCreator()
    }
}
