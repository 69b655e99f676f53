/*
 * Describes a named pickup point with coordinates and a fixed flag. It converts to a Location and
 * can be passed between Android components through Parcelable. The parcel constructor reads fields
 * in exactly the order writeToParcel writes them.
 */
package app.address.model

import android.os.Parcel
import android.os.Parcelable
import com.obsazo.taxi.rides.core.data.data.Location

data class LandingPoint(
    val id: String,
    val fixedPointGroupName: String,
    val fixedPointName: String,
    val address: String,
    val longitude: Double,
    val latitude: Double,
    val fixed: Boolean
) : Parcelable {
    fun toLocation() = Location(latitude = latitude, longitude = longitude)

    /**
     * The non-null assertions throw if a string field was written as null, and fixed is restored
     * as true for any non-zero int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(id)
        writeString(fixedPointGroupName)
        writeString(fixedPointName)
        writeString(address)
        // Longitude is written before latitude, which matches the constructor parameter order the
        // parcel constructor reads the two doubles into.
        writeDouble(longitude)
        writeDouble(latitude)
        writeInt(if (fixed) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LandingPoint> {
        override fun createFromParcel(parcel: Parcel): LandingPoint {
            return LandingPoint(parcel)
        }

        override fun newArray(size: Int): Array<LandingPoint?> {
            return arrayOfNulls(size)
        }
    }
}
