/*
 * Labels a button by an Int id, parcelled as a single int. readParcelable finds this CREATOR by
 * class name when an OnboardingButtonState holds this variant.
 */
package com.obsazo.taxi.rides.feature.onboarding.ui.model

import android.os.Parcel
import android.os.Parcelable

data class CustomButtonTextResource(
    val id: Int
) : CustomButtonText() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<CustomButtonTextResource> {
            override fun createFromParcel(source: Parcel): CustomButtonTextResource {
                val id = source.readInt()
                return CustomButtonTextResource(id = id)
            }

            override fun newArray(size: Int): Array<CustomButtonTextResource?> {
                return arrayOfNulls(size)
            }
        }
    }
}
