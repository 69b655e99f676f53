/*
 * Holds a titled group of HighrateOption items, parceled as title, text, the item count, then each
 * option's fields inline.
 */
package com.obsazo.taxi.rides.features.order_form.entity

import android.os.Parcel
import android.os.Parcelable

data class HighrateOptions(
    val title: String?,
    val text: String?,
    val options: List<HighrateOption>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(text)
        // Options are written one after another with no separators, so where each ends is found
        // only by reading it through HighrateOption.CREATOR.
        parcel.writeInt(options.size)
        for (option in options) {
            option.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<HighrateOptions> {
        override fun createFromParcel(parcel: Parcel): HighrateOptions {
            val title = parcel.readString()
            val text = parcel.readString()
            val size = parcel.readInt()
            // The list is sized to the count that was read; a count of 0 gives an empty list and
            // reads no options.
            val destination = ArrayList<HighrateOption>(size)
            repeat(size) {
                destination.add(HighrateOption.CREATOR.createFromParcel(parcel))
            }
            return HighrateOptions(title, text, destination)
        }

        override fun newArray(size: Int): Array<HighrateOptions?> = arrayOfNulls(size)
    }
}
