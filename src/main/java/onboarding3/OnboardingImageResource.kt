/*
 * Onboarding image given by an integer id, parcelled through @Parcelize.
 */
package onboarding3

import kotlinx.parcelize.Parcelize

@Parcelize
data class OnboardingImageResource(
    val id: Int
) : OnboardingImage()
