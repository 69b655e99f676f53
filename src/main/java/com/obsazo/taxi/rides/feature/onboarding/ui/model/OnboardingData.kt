/*
 * Describes one onboarding page: an optional image, a title, styled text and a button state. It is
 * parcelled so that OnboardingParams can write pages back to back, which means every reader must
 * consume the fields in the same order.
 */
package com.obsazo.taxi.rides.feature.onboarding.ui.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

data class OnboardingData(
    val img: OnboardingImage?,
    val title: String,
    val text: CharSequence,
    val buttonState: OnboardingButtonState,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(img, flags)
        dest.writeString(title)
        // TextUtils keeps the CharSequence's parcelable spans, which writeString would drop.
        TextUtils.writeToParcel(text, dest, flags)
        // The button state is written inline, with no class name or null marker. It must therefore
        // be read with OnboardingButtonState.CREATOR directly, as createFromParcel does.
        buttonState.writeToParcel(dest, flags)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<OnboardingData> {
            override fun createFromParcel(source: Parcel): OnboardingData {
                // A null img was written as a null marker and reads back as null here.
                val image = source.readParcelable<OnboardingImage>(OnboardingData::class.java.classLoader)
                val title = source.readString()!!
                val text = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source)
                val buttonState = OnboardingButtonState.CREATOR.createFromParcel(source)
                return OnboardingData(
                    img = image,
                    title = title,
                    text = text,
                    buttonState = buttonState
                )
            }

            override fun newArray(size: Int): Array<OnboardingData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
