/*
 * Optional onboarding title and description, written to an Android Parcel as two nullable strings
 * and read back by position in that order.
 */
package com.obsazo.taxi.rides.messenger.voip.provider.base.outgoing

import android.os.Parcel
import android.os.Parcelable

data class OnboardingData(
    val title: String?,
    val description: String?,
) : Parcelable {

    /**
     * Arguments are positional, so the first string read becomes the title and the order must stay
     * in step with writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OnboardingData> {
        override fun createFromParcel(parcel: Parcel): OnboardingData {
            return OnboardingData(parcel)
        }

        override fun newArray(size: Int): Array<OnboardingData?> {
            return arrayOfNulls(size)
        }
    }
}
