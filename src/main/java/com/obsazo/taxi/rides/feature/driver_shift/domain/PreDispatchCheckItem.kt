/*
 * Holds a check item's text and its sub-item strings, and parcels them by hand. The text is
 * written first and the string list second, and createFromParcel reads them back in that same
 * order.
 */
package com.obsazo.taxi.rides.feature.driver_shift.domain

import android.os.Parcel
import android.os.Parcelable

data class PreDispatchCheckItem(val text: String, val subItems: List<String>) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeStringList(subItems)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PreDispatchCheckItem> {
            override fun createFromParcel(parcel: Parcel): PreDispatchCheckItem {
                return PreDispatchCheckItem(
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!
                )
            }

            override fun newArray(size: Int): Array<PreDispatchCheckItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
