/*
 * Stores whether a recipient phone number is required and which placeholder to show, writing both
 * to an Android Parcel and reading them back in the same order.
 */
package com.obsazo.taxi.rides.features.order_form.entity

import android.os.Parcel
import android.os.Parcelable

data class RecipientPhone(
        val isRequired: Boolean,
        val placeholder: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecipientPhone> = object : Parcelable.Creator<RecipientPhone> {
            override fun createFromParcel(input: Parcel): RecipientPhone {
                return RecipientPhone(
                        isRequired = input.readInt() != 0,
                        placeholder = input.readString()!!
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<RecipientPhone?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(output: Parcel, flags: Int) {
        with(output) {
            // The flag goes first as an int, 1 or 0, and the reader treats any nonzero value as
            // true.
            writeInt(if (isRequired) 1 else 0)
            writeString(placeholder)
        }
    }
}
