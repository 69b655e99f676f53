/*
 * Holds one reason as an immutable value that Android can pass between components in a Parcel.
 * writeToParcel and CREATOR handle the fields in the same fixed order.
 */
package com.obsazo.taxi.rides.core.data.data

import android.os.Parcel
import android.os.Parcelable

data class Reason(
        val id: Long,
        val text: String,
        val parentId: Long?,
        val type: String?,
        val orderRepeat: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(text)
        // A nullable Long is written as an int flag: 0 means null, and 1 means a long value
        // follows. The reader checks this flag to know whether to read a long.
        if (parentId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(parentId)
        }
        dest.writeString(type)
        dest.writeInt(if (orderRepeat) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Reason> {
        /**
         * Reads must match the write order exactly. text is asserted non-null, so a null text in
         * the parcel throws here.
         */
        override fun createFromParcel(parcel: Parcel):
                Reason = Reason(parcel.readLong(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(), parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<Reason?> = arrayOfNulls(size)
    }
}
