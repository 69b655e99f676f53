/*
 * Parcels a call button as three nullable strings in the fixed order title, logAction,
 * phoneNumber, which CallButtonItemCreator reads back in the same order.
 */
package com.obsazo.taxi.rides.features.safety_dialog

import android.os.Parcel
import android.os.Parcelable

data class CallButtonItemUi(
    override val title: String?,
    override val logAction: String?,
    val phoneNumber: String?
) : SafetyButtonItemUi() {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeString accepts null and readString returns null for it, so null fields survive the
        // round trip.
        out.writeString(title)
        out.writeString(logAction)
        out.writeString(phoneNumber)
    }

    class CallButtonItemCreator : Parcelable.Creator<CallButtonItemUi> {

        override fun createFromParcel(parcel: Parcel): CallButtonItemUi =
            CallButtonItemUi(
                title = parcel.readString(),
                logAction = parcel.readString(),
                phoneNumber = parcel.readString()
            )

        override fun newArray(size: Int): Array<CallButtonItemUi?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Exposed as a static field so Android's CREATOR lookup can find it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CallButtonItemUi> = CallButtonItemCreator()
    }
}
