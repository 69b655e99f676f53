/*
 * Lazily created singleton that returns a new OnboardingViewModel built from the given params on
 * every request.
 */
package onboarding2;

import com.obsazo.taxi.rides.feature.onboarding.ui.OnboardingViewModel;

import onboarding3.OnboardingParams;

public final class OnboardingFragmentFactory {
    public static OnboardingFragmentFactory getInstance() {
        // The instance is created when the nested Holder class first initialises, which happens on
        // the first call here.
        return Holder.instance;
    }

    public static OnboardingViewModel newFragment(OnboardingParams onboardingParams) {
        return new OnboardingViewModel(onboardingParams);
    }

    /**
     * Delegates to the static builder, so both paths produce the same kind of object.
     */
    public OnboardingViewModel provideFragment(OnboardingParams onboardingParams) {
        return newFragment(onboardingParams);
    }

    private static abstract class Holder {
        private static final OnboardingFragmentFactory instance = new OnboardingFragmentFactory();
    }
}
