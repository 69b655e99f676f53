/*
 * Holds one onboarding page's image, title, text and text gravity, and implements Parcelable by
 * hand. writeToParcel writes the four fields in a fixed order, and the creator reads them back in
 * that same order, so the two must change together.
 */
package onboarding4

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import onboarding3.OnboardingImage

data class OnboardingPageParams(val img: OnboardingImage?, val title: String, val text: CharSequence, val textGravity: Int): Parcelable {
    class OnboardingPageParamsCreator: Parcelable.Creator<OnboardingPageParams> {
        /**
         * readString()!! throws if the title slot is null. CHAR_SEQUENCE_CREATOR reads back the
         * text written by TextUtils.writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = OnboardingPageParams(
            parcel.readParcelable(OnboardingPageParams::class.java.classLoader),
            parcel.readString()!!,
            TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<OnboardingPageParams?>  = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingPageParams> = OnboardingPageParamsCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeParcelable(img, flags)
            writeString(title)
            TextUtils.writeToParcel(text, dest, flags)
            writeInt(textGravity)
        }
    }
}
