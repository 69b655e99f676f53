package com.obsazo.taxi.rides.core.data.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Where an address came from; travels in a Parcel as its constant name.
 */
enum class AddressSource : Parcelable {
    MANUAL;

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddressSource> = object : Parcelable.Creator<AddressSource> {
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<AddressSource>(size)
        }
    }
}
