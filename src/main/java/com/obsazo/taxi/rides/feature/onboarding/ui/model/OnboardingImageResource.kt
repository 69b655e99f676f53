/*
 * Points an onboarding image at an Int id, parcelled as one int. OnboardingData writes it with
 * writeParcelable, so on reading, this CREATOR is found by class name.
 */
package com.obsazo.taxi.rides.feature.onboarding.ui.model

import android.os.Parcel
import android.os.Parcelable

data class OnboardingImageResource(
    val id: Int
) : OnboardingImage() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<OnboardingImageResource> {
            override fun createFromParcel(source: Parcel): OnboardingImageResource {
                // Reading a bare int raises no error, so a misaligned parcel yields a wrong id
                // rather than an exception.
                val resId = source.readInt()
                return OnboardingImageResource(resId)
            }

            override fun newArray(size: Int): Array<OnboardingImageResource?> {
                return arrayOfNulls(size)
            }
        }
    }
}
