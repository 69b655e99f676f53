/*
 * Uses the same Parcel layout as Amount: a presence flag, the float only when it is present, then
 * a nullable currency parcelable.
 */
package com.obsazo.taxi.rides.features.order_form.entity

import android.os.Parcel
import android.os.Parcelable
import com.obsazo.taxi.rides.core.data.data.CurrencyInfo

data class DebtAmount(
    val value: Float?,
    val currency: CurrencyInfo?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Flag 0 means no float follows, so the reader must not call readFloat; otherwise it would
        // read the currency's bytes as a number.
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(value)
        }
        parcel.writeParcelable(currency, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DebtAmount> {
        override fun createFromParcel(parcel: Parcel): DebtAmount {
            // DebtAmount's class loader is passed to find the currency's class while it is read
            // back.
            return DebtAmount(
                parcel.run { if (readInt() == 0) null else readFloat() },
                parcel.readParcelable(DebtAmount::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<DebtAmount?> = arrayOfNulls(size)
    }
}
