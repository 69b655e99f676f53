/*
 * Holds four non-null placeholder and label strings, parceled as four strings in a row and read
 * back in the same order.
 */
package com.obsazo.taxi.rides.features.order_form.entity

import android.os.Parcel
import android.os.Parcelable

data class DoorToDoor(
    val descriptionPlaceholder: String,
    val doorToDoorCheckboxText: String,
    val senderAddressPlaceholder: String,
    val recipientAddressPlaceholder: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(descriptionPlaceholder)
        parcel.writeString(doorToDoorCheckboxText)
        parcel.writeString(senderAddressPlaceholder)
        parcel.writeString(recipientAddressPlaceholder)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DoorToDoor> {
        override fun createFromParcel(parcel: Parcel): DoorToDoor {
            // Each !! throws if the parcel gives null at that spot. writeToParcel never writes
            // null here because all four fields are non-null, so a throw means the parcel does not
            // match this layout.
            return DoorToDoor(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DoorToDoor?> = arrayOfNulls(size)
    }
}
