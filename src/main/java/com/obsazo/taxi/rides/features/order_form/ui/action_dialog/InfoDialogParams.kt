/*
 * Describes an informational dialog: its title, body text, button label, an optional status and
 * icon id, and whether it can be cancelled. It is parcelled field by field in declaration order,
 * and the nullable fields stay nullable on the way back.
 */
package com.obsazo.taxi.rides.features.order_form.ui.action_dialog

import android.os.Parcel
import android.os.Parcelable

data class InfoDialogParams(
    val title: String,
    val text: String,
    val buttonText: String,
    val status: String? = null,
    val iconTypeId: String? = null,
    val isCancelable: Boolean = false
) : Parcelable {

    /**
     * Recomputed on every access by matching iconTypeId against each IconType value. For example,
     * "error" gives ERROR, while null or an unknown id gives null.
     */
    val iconType: IconType? get() = IconType.values().find { it.value == iconTypeId }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            writeString(title)
            writeString(text)
            writeString(buttonText)
            writeString(status)
            writeString(iconTypeId)
            writeInt(if (isCancelable) 1 else 0)
        }
    }

    override fun describeContents() = 0

    enum class IconType(val value: String){
        DONE("done"),
        ERROR("error")
    }

    companion object CREATOR : Parcelable.Creator<InfoDialogParams> {
        /**
         * Reads the fields in exactly the order writeToParcel wrote them. The three !! reads match
         * the non-null properties.
         */
        override fun createFromParcel(parcel: Parcel) =
            InfoDialogParams(
                title       = parcel.readString()!!,
                text        = parcel.readString()!!,
                buttonText  = parcel.readString()!!,
                status      = parcel.readString(),
                iconTypeId  = parcel.readString(),
                isCancelable  = parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<InfoDialogParams?> = arrayOfNulls(size)
    }

}
