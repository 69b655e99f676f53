/*
 * ChatUser is one chat participant, written to and read from a Parcel either alone or inline
 * inside Chat, so both sides must keep the same field order.
 */
package com.obsazo.taxi.rides.messenger.chat.domain.entity

import android.os.Parcel
import android.os.Parcelable

data class ChatUser(
    val id: Long?,
    val avatar: String?,
    val username: String?,
    val role: String?
): Parcelable {
    /**
     * The id has an Int flag before the Long: 0 means null, and no Long follows.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // For id 42 this writes 1 then 42L; for a null id it writes only 0.
            if (id == null) { writeInt(0) } else { writeInt(1); writeLong(id!!) }
            writeString(avatar)
            writeString(username)
            writeString(role)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatUser> = object : Parcelable.Creator<ChatUser> {
            override fun createFromParcel(parcel: Parcel) = ChatUser(parcel)
            override fun newArray(size: Int): Array<ChatUser?> = arrayOfNulls(size)
        }
    }
}
