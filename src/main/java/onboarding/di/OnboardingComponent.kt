package onboarding.di

import app.di2.AppComponent
import com.obsazo.taxi.rides.feature.onboarding.ui.OnboardingFragment

/**
 * Component for onboarding feature injection.
 */
interface OnboardingComponent {
    /**
     * Injects dependencies to the [OnboardingFragment].
     */
    fun inject(fragment: OnboardingFragment)

    /**
     * Builds the onboarding component from the app-wide AppComponent, its only input.
     */
    interface Factory {
        fun create(coreProvider: AppComponent): OnboardingComponent
    }
}
