/*
 * Maps each onboarding entry to one page model in the same order, with every page getting the
 * params' shared text gravity.
 */
package mapper

import onboarding3.OnboardingParams
import onboarding4.OnboardingPageParams

object ItemMapper {

    fun toItems(params: OnboardingParams): List<OnboardingPageParams> {
        return params.onboardings.map {
            OnboardingPageParams(
                img = it.img,
                title = it.title,
                text = it.text,
                textGravity = params.textGravity
            )
        }
    }
}
