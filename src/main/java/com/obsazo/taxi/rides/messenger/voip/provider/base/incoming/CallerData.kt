/*
 * Caller display data, a text and an optional avatar URL, passed through an Android Parcel as two
 * strings read back in the order they were written.
 */
package com.obsazo.taxi.rides.messenger.voip.provider.base.incoming

import android.os.Parcel
import android.os.Parcelable

data class CallerData(
    val text: String,
    val avatarUrl: String?
) : Parcelable {

    /**
     * A null text read from the parcel throws here, so writers must always supply one.
     */
    constructor(parcel: Parcel) : this(
        text = parcel.readString()!!,
        avatarUrl = parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(avatarUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CallerData> {
        override fun createFromParcel(parcel: Parcel): CallerData = CallerData(parcel)
        override fun newArray(size: Int): Array<CallerData?> = arrayOfNulls(size)
    }
}
