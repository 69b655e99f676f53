/*
 * Parcelable state of an onboarding button: its type, label and whether it sits on the final page.
 */
package onboarding3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OnboardingButtonState(
    val type: ButtonType,
    val text: ButtonText,
    val isLastPage: Boolean
) : Parcelable
