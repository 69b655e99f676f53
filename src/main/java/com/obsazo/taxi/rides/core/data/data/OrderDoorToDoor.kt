/*
 * Carries two optional address clarifications, one for the sender and one for the recipient. Gson
 * and kotlinx.serialization both map them to the same JSON keys, and the class can also be passed
 * between Android components as a Parcelable.
 */
package com.obsazo.taxi.rides.core.data.data

import com.google.gson.annotations.SerializedName as JsonFieldName
import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderDoorToDoor(

    @JsonFieldName("sender_specifying_address")
    @SerialName("sender_specifying_address")
    val senderSpecifyingAddress: String? = null,

    @JsonFieldName("recipient_specifying_address")
    @SerialName("recipient_specifying_address")
    val recipientSpecifyingAddress: String? = null,

) : Parcelable, java.io.Serializable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the sender address first and then the recipient address, and createFromParcel must
     * read them in that same order or the two addresses swap.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(senderSpecifyingAddress)
        dest.writeString(recipientSpecifyingAddress)
    }

    class Creator : Parcelable.Creator<OrderDoorToDoor> {

        /**
         * Reads both strings back in the order they were written, and a null that was written
         * comes back as null.
         */
        override fun createFromParcel(parcel: Parcel): OrderDoorToDoor {
            return OrderDoorToDoor(
                senderSpecifyingAddress = parcel.readString(),
                recipientSpecifyingAddress = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OrderDoorToDoor?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OrderDoorToDoor> = Creator()
    }
}
