/*
 * Carries a driver's driving-time state (a blocked flag, timer text, a progress value, an FAQ link
 * and a list of Serializable entries) and implements Parcelable by hand. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order: flag, timer, progress, link,
 * then an entry count followed by that many entries.
 */
package com.obsazo.taxi.rides.feature.driver_shift.domain

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import app.common.empty

data class DrivingTimeInfo(
    val isDriverBlocked: Boolean,
    val timer: String,
    val progress: Int,
    val faqLink: String = String.empty(),
    val listOfTitlesAndDescriptions: List<Serializable> = emptyList()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean goes in as an int, 1 or 0. The reader treats any nonzero value as true.
        parcel.writeInt(if (isDriverBlocked) 1 else 0)
        parcel.writeString(timer)
        parcel.writeInt(progress)
        parcel.writeString(faqLink)
        // The size is written before the entries so that the reader's repeat knows how many to
        // read. An empty list writes only 0.
        parcel.writeInt(listOfTitlesAndDescriptions.size)
        listOfTitlesAndDescriptions.forEach {
            parcel.writeSerializable(it)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<DrivingTimeInfo> {
            override fun createFromParcel(parcel: Parcel): DrivingTimeInfo {
                return DrivingTimeInfo(
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    mutableListOf<Serializable>().apply {
                        repeat(parcel.readInt()) {
                            add(parcel.readSerializable() as Serializable)
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<DrivingTimeInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
