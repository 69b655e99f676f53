/*
 * Parcelable id and name pair, written and read by hand; writeToParcel and createFromParcel must
 * keep the same field order, int first, then string.
 */
package com.obsazo.taxi.rides.core.data.data.city

import android.os.Parcel
import android.os.Parcelable

data class CountryRegion(val id: Int, val name: String) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<CountryRegion> {
        override fun createFromParcel(parcel: Parcel): CountryRegion {
            // Reads in the order writeToParcel wrote; the !! throws if the parcel holds a null
            // string at that point.
            return CountryRegion(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CountryRegion?> {
            return arrayOfNulls(size)
        }
    }
}
