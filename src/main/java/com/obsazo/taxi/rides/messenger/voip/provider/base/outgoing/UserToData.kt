/*
 * Wraps three nullable strings as a Parcelable, writing them to a Parcel and rebuilding them in
 * one fixed order.
 */
package com.obsazo.taxi.rides.messenger.voip.provider.base.outgoing

import android.os.Parcel
import android.os.Parcelable

data class UserToData(
    val melbevexLogin: String?,
    val callTitle: String?,
    val avatar: String?
): Parcelable {
    companion object CREATOR : Parcelable.Creator<UserToData> {
        override fun createFromParcel(parcel: Parcel): UserToData {
            // Reads the fields by position, so the order must match writeToParcel exactly, or
            // values get swapped with no error.
            return UserToData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UserToData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Null fields come back as null after the round trip, since writeString accepts null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(melbevexLogin)
        out.writeString(callTitle)
        out.writeString(avatar)
    }
}
