/*
 * Wraps one address with its latitude and longitude for passing through a Parcel. The three fields
 * are written and read in one fixed order: the string first, then the two doubles.
 */
package com.obsazo.taxi.rides.feature.navigator_chooser.domain

import android.os.Parcel
import android.os.Parcelable

data class WaypointItem(
    val address: String,
    val latitude: Double,
    val longitude: Double,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(address)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<WaypointItem> {
            override fun createFromParcel(source: Parcel): WaypointItem {
                // The address is non-null, so the !! fails only when the parcel is out of step
                // with writeToParcel. The doubles keep their full precision.
                val address = source.readString()!!
                val lat = source.readDouble()
                val lng = source.readDouble()
                return WaypointItem(
                    address = address,
                    latitude = lat,
                    longitude = lng
                )
            }

            override fun newArray(size: Int): Array<WaypointItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
