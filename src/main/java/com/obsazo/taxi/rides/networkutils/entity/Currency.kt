/*
 * Holds a currency code, a symbol and a Long multiplier, and writes them to and from an Android
 * Parcel in a fixed order.
 */
package com.obsazo.taxi.rides.networkutils.entity

import android.os.Parcel
import android.os.Parcelable

data class Currency (
    val code: String,
    val symbol: String,
    val multiplier: Long
) : Parcelable {

    /**
     * Reads code, symbol, then multiplier, the same order writeToParcel uses. The !! throws if the
     * parcel holds a null string.
     */
    companion object CREATOR : Parcelable.Creator<Currency> {
        override fun createFromParcel(parcel: Parcel): Currency {
            return Currency(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<Currency?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(symbol)
        parcel.writeLong(multiplier)
    }
}
