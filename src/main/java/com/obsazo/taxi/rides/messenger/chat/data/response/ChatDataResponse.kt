/*
 * Holds a chat's metadata decoded from JSON by kotlinx.serialization, with a hand-written
 * Parcelable so it can be passed between Android components. The timestamp is decoded with
 * DateSerializer. writeToParcel and createFromParcel must handle the fields in the same order,
 * since a parcel carries no field names.
 */
package com.obsazo.taxi.rides.messenger.chat.data.response

import android.os.Parcel
import android.os.Parcelable
import com.obsazo.taxi.rides.messenger.chat.data.serializer.DateSerializer
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import java.util.ArrayList
import java.util.Date

/**
 * Every field defaults to null, so a JSON key that is absent decodes to null rather than failing.
 */
@Serializable
data class ChatDataResponse(
    @SerialName("chat_id") val chatId: Int? = null,
    @SerialName("ts") @Serializable(with = DateSerializer::class) val timestamp: Date? = null,
    @SerialName("update_interval_seconds") val updateIntervalSeconds: Int? = null,
    @SerialName("messages_status_read_interval_seconds") val messagesStatusReadIntervalSeconds: Int? = null,
    @SerialName("users") val users: List<ChatUserResponse>? = null,
    @SerialName("chat_status") val chatStatus: String? = null,
    @SerialName("chat_title") val chatTitle: String? = null,
    @SerialName("chat_sub_title") val chatSubtitle: String? = null,
    @SerialName("avatar_url") val avatarUrl: String? = null,
) : Parcelable {

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks up a
         * Parcelable's creator.
         */
        @field:JvmField
        val CREATOR: Parcelable.Creator<ChatDataResponse> = object : Parcelable.Creator<ChatDataResponse> {
            override fun newArray(size: Int): Array<ChatDataResponse?> = arrayOfNulls(size)

            // Each nullable Int is read as a flag first: 0 means null; any other flag means the
            // value follows. For example, chatId 7 is stored as 1, 7 and null is stored as 0.
            override fun createFromParcel(source: Parcel): ChatDataResponse = ChatDataResponse(
                source.readInt().let { if (it == 0) null else source.readInt() },
                source.readSerializable() as Date?,
                source.readInt().let { if (it == 0) null else source.readInt() },
                source.readInt().let { if (it == 0) null else source.readInt() },
                source.readInt().let { if (it == 0) null else ArrayList<ChatUserResponse>().apply { repeat(source.readInt()) { this.add(parcelableCreator<ChatUserResponse>().createFromParcel(source)) } } },
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
            )
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        when (chatId) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(chatId)
            }
        }
        // The Date goes through Java serialization, which also accepts null.
        writeSerializable(timestamp)
        when (updateIntervalSeconds) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(updateIntervalSeconds)
            }
        }
        when (messagesStatusReadIntervalSeconds) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(messagesStatusReadIntervalSeconds)
            }
        }
        // The list is written as flag, size, then each user's own parcel data. An empty list
        // becomes 1, 0 and reads back as an empty list, not as null.
        when (users) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(users.size)
                for (i in users) {
                    i.writeToParcel(dest, flags)
                }
            }
        }
        // Strings need no flag because writeString and readString carry null themselves.
        writeString(chatStatus)
        writeString(chatTitle)
        writeString(chatSubtitle)
        writeString(avatarUrl)
    }
}
