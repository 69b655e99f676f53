/*
 * Onboarding image given by a URL string, parcelled through @Parcelize.
 */
package onboarding3

import kotlinx.parcelize.Parcelize

@Parcelize
data class OnboardingImageUrl(
    val url: String
) : OnboardingImage()
