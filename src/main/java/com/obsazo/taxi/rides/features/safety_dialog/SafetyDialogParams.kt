/*
 * Parcels a safety dialog's title, subtitle and buttons, writing the list as a count then each
 * button; SafetyDialogCreator reads the count first to know how many buttons follow.
 */
package com.obsazo.taxi.rides.features.safety_dialog

import android.os.Parcel
import android.os.Parcelable

data class SafetyDialogParams(
    val title: String?,
    val subtitle: String?,
    val buttons: List<Parcelable?>
) : Parcelable {

    class SafetyDialogCreator : Parcelable.Creator<SafetyDialogParams> {
        override fun createFromParcel(parcel: Parcel): SafetyDialogParams {
            val title = parcel.readString()
            val subtitle = parcel.readString()

            // For two buttons the parcel holds 2, then two parcelables; an empty list stores 0 and
            // reads back empty.
            val buttonsSize = parcel.readInt()
            val buttons = ArrayList<Parcelable?>(buttonsSize)
            for (i in 0 until buttonsSize) {
                buttons.add(
                    parcel.readParcelable(SafetyDialogParams::class.java.classLoader)
                )
            }

            return SafetyDialogParams(
                title = title,
                subtitle = subtitle,
                buttons = buttons
            )
        }

        override fun newArray(size: Int): Array<SafetyDialogParams?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(subtitle)

        out.writeInt(buttons.size)
        // writeParcelable stores each button's class name so readParcelable, using this class's
        // loader, can find its CREATOR; a null button reads back as null.
        buttons.forEach { button ->
            out.writeParcelable(button, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SafetyDialogParams> = SafetyDialogCreator()
    }
}
