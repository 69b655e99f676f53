/*
 * Holds an option label and a map of string parameters. They are parceled as the text, then the
 * number of entries, then keys and values in turn.
 */
package com.obsazo.taxi.rides.features.order_form.entity

import android.os.Parcel
import android.os.Parcelable

data class HighrateOption(
    val text: String,
    val params: Map<String, String>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        // The count goes first so the reader knows how many pairs to read; for example {a=1, b=2}
        // writes 2, a, 1, b, 2.
        parcel.writeInt(params.size)
        for ((key, value) in params) {
            parcel.writeString(key)
            parcel.writeString(value)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<HighrateOption> {
        override fun createFromParcel(parcel: Parcel): HighrateOption {
            val text = parcel.readString()
            val capacity = parcel.readInt()
            // LinkedHashMap keeps entries in the order they are read, which is the order params
            // gave while being written.
            val destination = LinkedHashMap<String?, String?>(capacity)
            repeat(capacity) {
                val key = parcel.readString()
                val value = parcel.readString()
                // A repeated key would replace the earlier value, leaving fewer entries than the
                // count.
                destination[key] = value
            }
            // Entries are stored as read, without null checks
            @Suppress("UNCHECKED_CAST")
            return HighrateOption(text!!, destination as Map<String, String>)
        }

        override fun newArray(size: Int): Array<HighrateOption?> = arrayOfNulls(size)
    }
}
