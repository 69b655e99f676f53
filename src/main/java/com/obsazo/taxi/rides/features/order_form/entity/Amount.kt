/*
 * Holds a nullable float amount and a nullable currency, written to a Parcel field by field and
 * rebuilt by CREATOR in the same order.
 */
package com.obsazo.taxi.rides.features.order_form.entity

import android.os.Parcel
import android.os.Parcelable
import com.obsazo.taxi.rides.core.data.data.CurrencyInfo

data class Amount(
    val value: Float?,
    val currency: CurrencyInfo?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null value writes only a 0 flag and no float; for example 12.5 writes 1 and then 12.5.
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(value)
        }
        parcel.writeParcelable(currency, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Amount> {
        override fun createFromParcel(parcel: Parcel): Amount {
            // Reads must follow writeToParcel order: flag, the float only if the flag is not 0,
            // then the currency parcelable.
            return Amount(
                parcel.run { if (readInt() == 0) null else readFloat() },
                parcel.readParcelable(Amount::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<Amount?> = arrayOfNulls(size)
    }
}
