/*
 * Carries the other user's call status, which may be null, and can be passed through a Parcel.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.domain.entity

import android.os.Parcel
import android.os.Parcelable

data class StatusData(
    val status: Status?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes a 0 flag for null, or a 1 flag and then the constant name rather than its lowercase
     * value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(status.name)
        }
    }

    enum class Status(val value: String) {
        WAITING("waiting"), READY("ready"), BUSY("busy");

        companion object {
            /**
             * Looks up a status by its lowercase value, returning null for null or unmatched
             * input: "ready" gives READY, "READY" gives null.
             */
            fun of(value: String?) = values().firstOrNull { it.value == value }
        }
    }

    companion object CREATOR : Parcelable.Creator<StatusData> {
        override fun createFromParcel(parcel: Parcel): StatusData {
            return StatusData(if (parcel.readInt() == 0) null else Status.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<StatusData?> {
            return arrayOfNulls(size)
        }
    }
}
