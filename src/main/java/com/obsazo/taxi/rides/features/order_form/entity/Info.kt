/*
 * Holds a message with a title, button text, status and optional text and icon type, and flattens
 * it into an Android Parcel and rebuilds it from one. Both directions handle the fields in one
 * fixed order.
 */
package com.obsazo.taxi.rides.features.order_form.entity

import android.os.Parcel
import android.os.Parcelable

data class Info(
    val title: String,
    val text: String?,
    val buttonText: String,
    val status: String,
    val iconType: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Info> {
            // Reads the five strings back in the order writeToParcel wrote them. The title,
            // buttonText and status reads use !!, so a null in any of those places throws instead
            // of producing an Info.
            override fun createFromParcel(parcel: Parcel) =
                Info(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()
                )

            override fun newArray(size: Int) = arrayOfNulls<Info>(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeString(buttonText)
        parcel.writeString(status)
        parcel.writeString(iconType)
    }

    override fun describeContents(): Int {
        return 0
    }
}
