/*
 * Holds a waypoint's address and coordinates and parcels them by hand. writeToParcel writes
 * address, latitude and longitude in that order, and createFromParcel reads them back in the same
 * order.
 */
package app.navigator3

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
        dest.writeString(this.address)
        dest.writeDouble(this.latitude)
        dest.writeDouble(this.longitude)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WaypointItem?> =
            object : Parcelable.Creator<WaypointItem?> {
                override fun createFromParcel(parcel: Parcel): WaypointItem? {
                    return WaypointItem(
                        parcel.readString() ?: "",
                        parcel.readDouble(),
                        parcel.readDouble()
                    )
                }

                override fun newArray(size: Int): Array<WaypointItem?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
