/*
 * Carries one chat entity field decoded from JSON and lets it pass through Android Parcels.
 * kotlinx.serialization maps the snake_case keys onto nullable properties that default to null, so
 * keys missing from the JSON decode as null. writeToParcel and the nested Creator must use the
 * same field order and the same presence-flag scheme, where each nullable value is preceded by an
 * int flag.
 */
package com.obsazo.taxi.rides.core.data.data

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChatEntityFieldResponse(
    @SerialName("field_name")
    val fieldName: String? = null,
    @SerialName("do_find")
    val doFind: Boolean? = null,
    @SerialName("is_exact_match")
    val isExactMatch: Boolean? = null,
    @SerialName("do_create")
    val doCreate: Boolean? = null,
    @SerialName("chat_user_data")
    val chatUserData: ChatUserDataResponse? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fieldName)
        // A flag keeps all three Boolean states: true writes 1,1, false writes 1,0 and null writes
        // a lone 0.
        if (doFind != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (doFind) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (isExactMatch != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isExactMatch) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (doCreate != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (doCreate) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        // The nested object is written inline after its flag, so the reader must consume exactly
        // what ChatUserDataResponse writes.
        if (chatUserData != null) {
            parcel.writeInt(1)
            chatUserData.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ChatEntityFieldResponse> {
        /**
         * Fields are read in the same order writeToParcel wrote them, and reordering either side
         * shifts every later read.
         */
        override fun createFromParcel(parcel: Parcel): ChatEntityFieldResponse {
            return ChatEntityFieldResponse(
                parcel.readString(),
                parcel.readInt().let {
                    // The second int is read only when the flag is nonzero, matching the single 0
                    // written for null.
                    if (it != 0) parcel.readInt() != 0 else null
                },
                parcel.readInt().let {
                    if (it != 0) parcel.readInt() != 0 else null
                },
                parcel.readInt().let {
                    if (it != 0) parcel.readInt() != 0 else null
                },
                parcel.readInt().let {
                    if (it != 0) parcelableCreator<ChatUserDataResponse>().createFromParcel(parcel) else null
                }
            )
        }

        override fun newArray(size: Int): Array<ChatEntityFieldResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatEntityFieldResponse> = Creator()
    }
}
