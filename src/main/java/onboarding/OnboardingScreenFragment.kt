/*
 * Cicerone screen that creates an OnboardingFragment with the given params and does not use the
 * supplied FragmentFactory. Because it is a data class, screens with equal params compare equal.
 */
package onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.obsazo.taxi.rides.feature.onboarding.ui.OnboardingFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen
import onboarding3.OnboardingParams

data class OnboardingScreenFragment(
    private val onboardingParams: OnboardingParams
) : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment {
        return OnboardingFragment(onboardingParams)
    }
}

typealias OnboardingScreen = OnboardingScreenFragment
