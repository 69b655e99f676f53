/*
 * Describes a currency's code, symbol, multiplier, optional minimum step and float-price switch,
 * and parcels them by hand in one order that createFromParcel reads back.
 */
package com.obsazo.taxi.rides.city.common.domain.entity

import android.os.Parcel
import android.os.Parcelable
import app.common.empty

data class Currency(
    val code: String,
    val symbol: String,
    val multiplier: Long,
    val minimumStep: Long?,
    val isFloatPriceEnabled: Boolean,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(symbol)
        parcel.writeLong(multiplier)
        // The nullable step gets a presence flag: a step of 50 writes 1 then 50, while null writes
        // only 0.
        if (minimumStep == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(minimumStep)
        }
        // The Boolean is stored as 1 or 0; the reader treats any non-zero int as true.
        parcel.writeInt(if (isFloatPriceEnabled) 1 else 0)
    }

    companion object {
        private val EMPTY = Currency(String.empty(), String.empty(), 0L, null, false)

        @JvmField
        val CREATOR: Parcelable.Creator<Currency> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<Currency> {
        override fun createFromParcel(parcel: Parcel) = Currency(
            code = parcel.readString()!!,
            symbol = parcel.readString()!!,
            multiplier = parcel.readLong(),
            minimumStep = if (parcel.readInt() == 0) null else parcel.readLong(),
            isFloatPriceEnabled = parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<Currency>(size)
    }
}
