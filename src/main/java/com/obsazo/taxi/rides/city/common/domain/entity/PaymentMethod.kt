/*
 * Wraps the ID type: a numeric common id plus an optional uuid, parcelled int first, then string.
 */
package com.obsazo.taxi.rides.city.common.domain.entity

import android.os.Parcel
import android.os.Parcelable

class PaymentMethod {
    data class ID(
        val commonId: Int,
        val uuid: String?,
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(commonId)
            // writeString takes null, and readString returns it as null, so a missing uuid
            // survives the round trip.
            parcel.writeString(uuid)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ID> = ParcelCreator()
        }

        class ParcelCreator : Parcelable.Creator<ID> {
            override fun createFromParcel(parcel: Parcel) = ID(parcel.readInt(), parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<ID>(size)
        }
    }
}
