/*
 * Bundles a button's type, its label variant and whether it sits on the last page. It flattens
 * them to a Parcel in a fixed order: the type name, the label, then the flag.
 */
package com.obsazo.taxi.rides.feature.onboarding.ui.model

import android.os.Parcel
import android.os.Parcelable
import onboarding.OnboardingButtonType

data class OnboardingButtonState(
    val type: OnboardingButtonType,
    val text: CustomButtonText,
    val isLastPage: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        // writeParcelable records the label's concrete class name, which lets readParcelable
        // restore the right CustomButtonText subclass.
        dest.writeParcelable(text, flags)
        dest.writeInt(if (isLastPage) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<OnboardingButtonState> {
            override fun createFromParcel(source: Parcel): OnboardingButtonState {
                // valueOf throws IllegalArgumentException if the stored name no longer matches an
                // OnboardingButtonType constant.
                val type = OnboardingButtonType.valueOf(source.readString()!!)
                val text = source.readParcelable<CustomButtonText>(OnboardingButtonState::class.java.classLoader)!!
                val isLastPage = source.readInt() != 0
                return OnboardingButtonState(
                    type = type,
                    text = text,
                    isLastPage = isLastPage
                )
            }

            override fun newArray(size: Int): Array<OnboardingButtonState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
