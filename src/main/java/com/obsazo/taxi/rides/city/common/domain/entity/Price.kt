package com.obsazo.taxi.rides.city.common.domain.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * A price in minor units of its currency (the domain form of PriceData).
 */
data class Price(
    val value: Long,
    val currency: Currency,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Order must match createFromParcel: the value, then the currency inline.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(value)
        currency.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Price> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<Price> {
        override fun createFromParcel(parcel: Parcel) = Price(
            value = parcel.readLong(),
            currency = Currency.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<Price>(size)
    }
}
