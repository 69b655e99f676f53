/*
 * Describes one wish option with its name, display text and checked state, and copies it into and
 * out of an Android Parcel in a fixed field order.
 */
package com.obsazo.taxi.rides.features.order_form.entity

import android.os.Parcel
import android.os.Parcelable

data class Wish(
        val name: String,
        val text: String,
        val isChecked: Boolean
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Wish> = object : Parcelable.Creator<Wish> {
            override fun createFromParcel(input: Parcel): Wish {
                return Wish(
                        name = input.readString()!!,
                        text = input.readString()!!,
                        isChecked = input.readInt() != 0
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Wish?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(output: Parcel, flags: Int) {
        with(output) {
            writeString(name)
            writeString(text)
            // The checked state is stored as an int, 1 for true and 0 for false, after both
            // strings, matching the reads in createFromParcel.
            writeInt(if (isChecked) 1 else 0)
        }
    }
}
