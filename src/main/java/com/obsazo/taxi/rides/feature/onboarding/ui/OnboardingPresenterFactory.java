/*
 * Adapts an OnboardingFragmentFactory to the OnboardingViewModel ViewModelFactory interface.
 * provider wraps one adapter in an InstanceFactory, and create sends each OnboardingParams to
 * provideFragment and returns that result as the view model.
 */
package com.obsazo.taxi.rides.feature.onboarding.ui;

import onboarding2.OnboardingFragmentFactory;

import onboarding3.OnboardingParams;

import com.obsazo.taxi.rides.feature.onboarding.ui.OnboardingViewModel.ViewModelFactory;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class OnboardingPresenterFactory implements ViewModelFactory {

    /**
     * Assigned once by the constructor and used by every create call.
     */
    private final OnboardingFragmentFactory repository;

    OnboardingPresenterFactory(final OnboardingFragmentFactory onboardingRepository) {
        repository = onboardingRepository;
    }

    /**
     * The adapter is made once here, and the returned provider hands back that same object each
     * time.
     */
    public static Provider provider(final OnboardingFragmentFactory onboardingRepository) {
        return InstanceFactory.create(new OnboardingPresenterFactory(onboardingRepository));
    }

    @Override
    public OnboardingViewModel create(final OnboardingParams onboardingParams) {
        return repository.provideFragment(onboardingParams);
    }
}
