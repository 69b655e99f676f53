package com.obsazo.taxi.rides.messenger.voip.provider.base.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * RateData holds an optional review type and an optional seconds count and writes them to a Parcel
 * by hand. Each field is written as an int flag, 0 for null and 1 for present, followed by the
 * value only when the flag is 1. The type is stored by its enum name, not by its value string.
 */
data class RateData(
    val type: ReviewType?,
    val afterSeconds: Int?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(type.name)
        }

        if (afterSeconds == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(afterSeconds)
        }
    }

    class Creator : Parcelable.Creator<RateData> {
        override fun createFromParcel(parcel: Parcel): RateData {
            // Reads the fields in the order writeToParcel wrote them, flag then value, type before
            // afterSeconds; changing either order breaks the round trip. For example, (THUMBS,
            // null) is written as 1, "THUMBS", 0.
            return RateData(
                type = if (parcel.readInt() == 0) null else ReviewType.valueOf(parcel.readString()!!),
                afterSeconds = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<RateData?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RateData> = Creator()
    }
}
