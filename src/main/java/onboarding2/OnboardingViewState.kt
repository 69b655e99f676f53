/*
 * Describes the onboarding screen: page parameters, the current index, arrow visibility and the
 * button shown.
 */
package onboarding2

import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import onboarding3.ButtonText
import onboarding3.ButtonType
import onboarding3.OnboardingButtonState
import onboarding4.OnboardingPageParams

data class OnboardingViewState(

    val onboardings: List<OnboardingPageParams> = emptyList(),

    val radioButtonDrawable: Int = 0,

    val currentItemIndex: Int = 0,

    val isBackArrowVisible: Boolean = false,

    val isForwardArrowVisible: Boolean = false,

    val buttonState: OnboardingButtonState = OnboardingButtonState(
        type = ButtonType.NONE,
        text = ButtonText.defaultText,
        false
    )
) : ViewState
