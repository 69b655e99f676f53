/*
 * Bundles a traffic-light status with a list of avatar modes and parcels both as enum names. The
 * list carries a count prefix, which tells the Parcel constructor how many names to read.
 */
package infopanel.model

import android.os.Parcel
import android.os.Parcelable

data class PhotoCheckParams(
    val status: TrafficLight,
    val types: List<AvatarMode>
) : Parcelable {

    constructor(parcel: Parcel) : this(
        status = TrafficLight.valueOf(parcel.readString()!!),
        types = mutableListOf<AvatarMode>().also { list ->
            repeat(times = parcel.readInt()) {
                val type = AvatarMode.valueOf(parcel.readString()!!)
                list.add(element = type)
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status.name)
        // For a list of two modes the parcel holds the status name, then 2, then both mode names;
        // the reader loops twice and keeps their order.
        parcel.writeInt(types.size)
        types.forEach { parcel.writeString(it.name) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PhotoCheckParams> {
        override fun createFromParcel(parcel: Parcel): PhotoCheckParams {
            return PhotoCheckParams(parcel)
        }

        override fun newArray(size: Int): Array<PhotoCheckParams?> {
            return arrayOfNulls(size)
        }
    }
}
