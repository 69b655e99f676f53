/*
 * Supplies an OnboardingFragment with the Provider for its view model by writing the fragment's
 * viewModelProvider field.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.ui.onboarding;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class OnboardingFragment_MembersInjector implements MembersInjector<OnboardingFragment> {
  private final Provider viewModelProvider;

  public OnboardingFragment_MembersInjector(Provider viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<OnboardingFragment> create(Provider viewModelProvider) {
    return new OnboardingFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(OnboardingFragment instance) {
    // The Provider goes in unresolved, so injection triggers no view model construction and the
    // fragment controls when get() runs.
    injectViewModelProvider(instance, viewModelProvider);
  }

  public static void injectViewModelProvider(OnboardingFragment instance,
      Provider viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
