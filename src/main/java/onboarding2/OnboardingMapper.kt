/*
 * Converts a tutorial page into onboarding page data. A missing title or text becomes an empty
 * string, and the image is wrapped only when a picture URL is present, otherwise it stays null.
 */
package onboarding2

import com.obsazo.taxi.rides.core.data.data.TutorialPage
import onboarding3.ButtonText
import onboarding3.ButtonTextString
import onboarding3.ButtonType
import onboarding3.OnboardingButtonState
import onboarding3.OnboardingData2
import onboarding3.OnboardingImageUrl

private fun buildButtonState(page: TutorialPage): OnboardingButtonState {
    val buttonText = page.button_text
    // Branch order sets priority: a page with button text gets DONE with that text even when it is
    // also skippable; otherwise a skippable page gets SKIP, and any other page gets NONE, both
    // with the default text.
    return when {
        buttonText != null -> OnboardingButtonState(
            type = ButtonType.DONE,
            text = ButtonTextString(buttonText),
            false
        )
        page.skippable -> OnboardingButtonState(
            type = ButtonType.SKIP,
            text = ButtonText.defaultText,
            false
        )
        else -> OnboardingButtonState(
            type = ButtonType.NONE,
            text = ButtonText.defaultText,
            false
        )
    }
}

fun TutorialPage.toOnboardingPage(): OnboardingData2 =
    OnboardingData2(
        img = picture_url?.let { OnboardingImageUrl(it) },
        title = title ?: "",
        text = text ?: "",
        buttonState = buildButtonState(this)
    )
