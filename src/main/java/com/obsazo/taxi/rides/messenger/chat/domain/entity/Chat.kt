/*
 * Chat carries a chat's header data and participants across Android Parcel boundaries; the Parcel
 * constructor must read fields in exactly the order writeToParcel writes them, with each ChatUser
 * written and read inline by its own methods.
 */
package com.obsazo.taxi.rides.messenger.chat.domain.entity

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Chat(
    val chatId: Int?,
    val chatTitle: String?,
    val chatSubtitle: String?,
    val avatarUrl: String?,
    val timestamp: Date?,
    val updateIntervalSeconds: Int?,
    val messagesStatusReadIntervalSeconds: Int?,
    val users: List<ChatUser>,
    val serverDeltaTime: Long,
    val chatStatus: String
): Parcelable {
    /**
     * Each nullable Int is read as a presence flag, where 0 means null, followed by the value only
     * when the flag is nonzero; users are read as a count followed by that many ChatUser records.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as Date?,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        ArrayList<ChatUser>().apply { repeat(parcel.readInt()) { add(ChatUser(parcel)) } },
        parcel.readLong(),
        parcel.readString()!!
    )

    fun isChatStatusReadOnly(): Boolean{
        // Only the exact lowercase string "read_only" counts; any other status, including an empty
        // one, gives false.
        return chatStatus == "read_only"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // A null chatId writes only the flag 0, while chatId 7 writes 1 then 7, matching the
            // reader.
            chatId?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
            writeString(chatTitle)
            writeString(chatSubtitle)
            writeString(avatarUrl)
            writeSerializable(timestamp)
            updateIntervalSeconds?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
            messagesStatusReadIntervalSeconds?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
            writeInt(users.size)
            users.forEach { it.writeToParcel(parcel, flags) }
            writeLong(serverDeltaTime)
            writeString(chatStatus)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Chat> = object : Parcelable.Creator<Chat> {
            override fun createFromParcel(parcel: Parcel) = Chat(parcel)
            override fun newArray(size: Int): Array<Chat?> = arrayOfNulls(size)
        }
    }
}
