package app.onboarding;

import app.result.ResultBus;
import dagger.internal.Factory;
import javax.inject.Provider;
import viewmodel.OnboardingViewModel;

/**
 * Builds the onboarding sheet's view model from the app's result bus, a new one on each get().
 */
public final class OnboardingModule_ProvideOnboardingProviderFactory implements Factory<OnboardingViewModel> {
    private final Provider<ResultBus> resultBusProvider;

    public OnboardingModule_ProvideOnboardingProviderFactory(Provider<ResultBus> resultBusProvider) {
        this.resultBusProvider = resultBusProvider;
    }

    @Override
    public OnboardingViewModel get() {
        return new OnboardingViewModel(resultBusProvider.get());
    }

    public static OnboardingModule_ProvideOnboardingProviderFactory create(Provider<ResultBus> resultBusProvider) {
        return new OnboardingModule_ProvideOnboardingProviderFactory(resultBusProvider);
    }
}
