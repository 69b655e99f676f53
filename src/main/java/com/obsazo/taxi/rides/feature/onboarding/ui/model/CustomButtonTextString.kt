/*
 * Labels a button by literal text, parcelled as one string. It is the second CustomButtonText
 * variant, and readParcelable reaches this CREATOR through its recorded class name.
 */
package com.obsazo.taxi.rides.feature.onboarding.ui.model

import android.os.Parcel
import android.os.Parcelable

data class CustomButtonTextString(
    val text: String
) : CustomButtonText() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<CustomButtonTextString> {
            override fun createFromParcel(source: Parcel): CustomButtonTextString {
                // The text is non-null, so a null string here means the parcel did not come from
                // this class's writeToParcel.
                val text = source.readString()!!
                return CustomButtonTextString(text = text)
            }

            override fun newArray(size: Int): Array<CustomButtonTextString?> {
                return arrayOfNulls(size)
            }
        }
    }
}
