package app.onboarding;

import com.obsazo.taxi.rides.legacy.feature.auth.ui.onboarding.OnboardingDialogFragment;
import javax.inject.Provider;
import viewmodel.OnboardingViewModel;

/**
 * Members injector of the onboarding sheet: hands it the provider of its view model.
 */
public final class OnboardingInjector {
    private OnboardingInjector() {
    }

    public static void inject(OnboardingDialogFragment instance, Provider<OnboardingViewModel> viewModelProvider) {
        instance.viewModelProvider = viewModelProvider;
    }
}
