/*
 * Wraps a list of Option entries as one case of the sealed OptionsTypeSelection. It parcels the
 * list as a count followed by each Option in order, and reads it back the same way.
 */
package com.obsazo.taxi.rides.features.order_form.entity

import android.os.Parcel
import android.os.Parcelable

data class OptionsParams(val list: List<Option>) : OptionsTypeSelection(), Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OptionsParams> {
            // Reads the count first and then that many Option records through Option.CREATOR. A
            // count of 0 gives an empty list.
            override fun createFromParcel(parcel: Parcel): OptionsParams {
                val list = mutableListOf<Option>()
                val listSize = parcel.readInt()
                repeat(listSize) {
                    list.add(Option.CREATOR.createFromParcel(parcel))
                }
                return OptionsParams(list)
            }

            override fun newArray(size: Int) = arrayOfNulls<OptionsParams>(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(list.size)
        list.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }
}
