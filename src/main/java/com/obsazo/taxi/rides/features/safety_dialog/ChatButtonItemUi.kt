/*
 * Parcels a chat button as two nullable strings, title then logAction, and ChatButtonItemCreator
 * rebuilds it by reading them in that order.
 */
package com.obsazo.taxi.rides.features.safety_dialog

import android.os.Parcel
import android.os.Parcelable

data class ChatButtonItemUi(
    override val title: String?,
    override val logAction: String?
) : SafetyButtonItemUi() {

    override fun describeContents() = 0

    /**
     * Swapping these two writes without changing createFromParcel would swap the fields on read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(logAction)
    }

    class ChatButtonItemCreator : Parcelable.Creator<ChatButtonItemUi> {

        override fun createFromParcel(parcel: Parcel): ChatButtonItemUi =
            ChatButtonItemUi(
                title = parcel.readString(),
                logAction = parcel.readString()
            )

        override fun newArray(size: Int): Array<ChatButtonItemUi?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Static field that Android reads when it unparcels this type.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ChatButtonItemUi> = ChatButtonItemCreator()
    }
}
