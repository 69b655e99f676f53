/*
 * Packs an option's label, a flag for whether it changes the price, and a map of string parameters
 * into an Android Parcel, then rebuilds it in the same order.
 */
package com.obsazo.taxi.rides.features.order_form.entity

import android.os.Parcel
import android.os.Parcelable

data class PelleTixOption(
        val text: String,
        val isPriceChanger: Boolean,
        val params: Map<String, String>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PelleTixOption> = object : Parcelable.Creator<PelleTixOption> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(input: Parcel): PelleTixOption {
                return PelleTixOption(
                        text = input.readString()!!,
                        isPriceChanger = input.readInt() != 0,
                        params = mutableMapOf<String?, String?>().apply {
                            // The map comes back as a count followed by that many key and value
                            // pairs, matching writeToParcel. For two params the parcel holds 2,
                            // key1, value1, key2, value2.
                            repeat(input.readInt()) {
                                put(input.readString(), input.readString())
                            }
                        } as Map<String, String>
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<PelleTixOption?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(output: Parcel, flags: Int) {
        with(output) {
            writeString(text)
            // Booleans are stored as ints, 1 or 0, and the reader treats any nonzero value as
            // true.
            writeInt(if (isPriceChanger) 1 else 0)
            writeInt(params.size)
            params.forEach { (key, value) ->
                writeString(key)
                writeString(value)
            }
        }
    }
}
