/*
 * Bundles a list of onboarding pages with an analytics tag, an arrow flag, a new-tabs flag and a
 * text gravity. It parcels them as a count, then each page inline, then the remaining fields in
 * order.
 */
package com.obsazo.taxi.rides.feature.onboarding.ui.model

import analytics.AnalyticsTag
import android.os.Parcel
import android.os.Parcelable
import android.view.Gravity

data class OnboardingParams(
    val onboardings: List<OnboardingData>,
    val analyticsTag: AnalyticsTag = AnalyticsTag.NONE,
    val shouldShowArrows: Boolean = true,
    val isTabsNew: Boolean = false,
	val textGravity: Int = Gravity.CENTER
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first because pages are written inline with no terminator. For two pages
        // the layout is: 2, page, page, tag name, then three ints.
        dest.writeInt(onboardings.size)
        onboardings.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeString(analyticsTag.name)
        dest.writeInt(if (shouldShowArrows) 1 else 0)
        dest.writeInt(if (isTabsNew) 1 else 0)
        dest.writeInt(textGravity)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<OnboardingParams> {
            override fun createFromParcel(source: Parcel): OnboardingParams {
                val count = source.readInt()
                // Preallocates count slots and reads exactly count pages. A count of 0 gives an
                // empty list and leaves the read position on the tag.
                val onboardings = ArrayList<OnboardingData>(count).also {
                    repeat(count) { _ ->
                        it.add(OnboardingData.CREATOR.createFromParcel(source))
                    }
                }
                // The tag is stored by name, so valueOf throws IllegalArgumentException if the
                // name is not an AnalyticsTag constant.
                val tag = AnalyticsTag.valueOf(source.readString()!!)
                val arrows = source.readInt() != 0
                val isTabsNew = source.readInt() != 0
				val textGravity = source.readInt()
                return OnboardingParams(
                    onboardings = onboardings,
                    analyticsTag = tag,
                    shouldShowArrows = arrows,
                    isTabsNew = isTabsNew,
                    textGravity = textGravity
                )
            }

            override fun newArray(size: Int): Array<OnboardingParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
