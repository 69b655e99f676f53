/*
 * Gives an OnboardingFragment its ViewModelFactory by writing it straight into the fragment's
 * field.
 */
package com.obsazo.taxi.rides.feature.onboarding.ui;

import com.obsazo.taxi.rides.feature.onboarding.ui.OnboardingViewModel.ViewModelFactory;

import dagger.MembersInjector;

public abstract class OnboardingFragmentInjector implements MembersInjector<OnboardingFragment> {

    /**
     * There is no null check, and the fragment field must stay visible to this package.
     */
    public static void injectPresenter(final OnboardingFragment onboardingFragment, final ViewModelFactory factory) {
        onboardingFragment.viewModelFactory = factory;
    }
}
