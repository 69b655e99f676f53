/*
 * Passes a list of onboarding pages and three display settings through a Parcel with hand-written
 * serialization. writeToParcel writes the page count, each page, the two flags as ints and then
 * the gravity, and OnboardingParamsCreator reads the same fields back in that order. Fields are
 * matched only by position, so a change on one side must be mirrored on the other.
 */
package onboarding3

import android.os.Parcel
import android.os.Parcelable
import android.view.Gravity

data class OnboardingParams(
    val onboardings: List<OnboardingData2>,
    val shouldShowArrows: Boolean = true,
    val isTabsNew: Boolean = false,
    val textGravity: Int = Gravity.CENTER
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // The count comes first so the reader knows how many page records to decode; a count
            // of 3 means three pages follow.
            writeInt(onboardings.size)
            onboardings.forEach {
                it.writeToParcel(dest, flags)
            }
            // Booleans are written as 1 or 0, and the reader treats any non-zero int as true.
            writeInt(if (shouldShowArrows) 1 else 0)
            writeInt(if (isTabsNew) 1 else 0)
            writeInt(textGravity)
        }
    }

    class OnboardingParamsCreator : Parcelable.Creator<OnboardingParams> {
        override fun createFromParcel(parcel: Parcel): OnboardingParams {
            val onboardingsSize = parcel.readInt()
            val onboardings = List(onboardingsSize) {
                // Each page is read with OnboardingData2's own creator, matching the per-page
                // writeToParcel call on the writing side.
                kotlinx.parcelize.parcelableCreator<OnboardingData2>().createFromParcel(parcel)
            }

            val shouldShowArrows = parcel.readInt() != 0
            val isTabsNew = parcel.readInt() != 0
            val textGravity = parcel.readInt()
            return OnboardingParams(onboardings, shouldShowArrows, isTabsNew, textGravity)
        }

        override fun newArray(size: Int) = arrayOfNulls<OnboardingParams>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingParams> = OnboardingParamsCreator()
    }
}
