/*
 * One parcelable onboarding page: an optional image, a title, body text as CharSequence and the
 * button state.
 */
package onboarding3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OnboardingData2(
    val img: OnboardingImage?,
    val title: String,
    val text: CharSequence,
    val buttonState: OnboardingButtonState
) : Parcelable
