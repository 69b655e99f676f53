/*
 * Describes one selectable ride option, giving its kind, name, image resource id, description and
 * checked state, and makes it Parcelable. The read and write methods handle the five fields in the
 * same order. The type is stored by its enum constant name and the flag is stored as an int.
 */
package com.obsazo.taxi.rides.features.order_form.entity

import android.os.Parcel
import android.os.Parcelable
import app.common.empty

data class Option(
    val type: OptionType,
    val name: String = String.empty(),
    val imageResId: Int,
    val descriptionText: String,
    val isChecked: Boolean
) : Parcelable {

    /**
     * Parcels store these constants by name, so renaming one makes older parcels fail in valueOf.
     */
    enum class OptionType {
        MINIBUS, HAS_CHILD_SEAT, FROM_DOOR_TO_DOOR, CUSTOM
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Option> {
            // The type is rebuilt with valueOf on the stored name, which throws
            // IllegalArgumentException for an unknown name. isChecked is true for any non-zero
            // int, so the 1 or 0 written below round-trips.
            override fun createFromParcel(parcel: Parcel) =
                Option(
                    OptionType.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )

            override fun newArray(size: Int) = arrayOfNulls<Option>(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeString(name)
        parcel.writeInt(imageResId)
        parcel.writeString(descriptionText)
        parcel.writeInt(if (isChecked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
