package onboarding.di

import app.di2.AppComponent
import com.obsazo.taxi.rides.feature.onboarding.ui.OnboardingFragment
import com.obsazo.taxi.rides.feature.onboarding.ui.OnboardingFragmentInjector
import com.obsazo.taxi.rides.feature.onboarding.ui.OnboardingViewModel
import onboarding3.OnboardingParams

/**
 * The onboarding component (OnboardingComponent), as Dagger would build it: the screen's view
 * model factory builds a view model from the params the screen was opened with.
 */
object OnboardingComponents {

    @JvmStatic
    fun builder(): OnboardingComponent.Factory = Factory()

    private class Factory : OnboardingComponent.Factory {
        override fun create(coreProvider: AppComponent): OnboardingComponent = ComponentImpl()
    }

    private class ComponentImpl : OnboardingComponent {
        override fun inject(fragment: OnboardingFragment) {
            OnboardingFragmentInjector.injectPresenter(fragment, object : OnboardingViewModel.ViewModelFactory {
                override fun create(onboardingParams: OnboardingParams) = OnboardingViewModel(onboardingParams)
            })
        }
    }
}
