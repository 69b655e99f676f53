/*
 * Creates OnboardingViewModel objects whose single dependency, a CallFacade, comes from a Provider
 * held since construction.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.ui.onboarding;

import javax.inject.Provider;

import com.obsazo.taxi.rides.messenger.voip_calls.CallFacade;

import dagger.internal.Factory;

public final class OnboardingViewModel_Factory implements Factory<OnboardingViewModel> {
  private final Provider callFacadeProvider;

  public OnboardingViewModel_Factory(Provider callFacadeProvider) {
    this.callFacadeProvider = callFacadeProvider;
  }

  @Override
  public OnboardingViewModel get() {
    // Each get() fetches the facade again and builds a new view model; newInstance does the same
    // construction when a facade is already available.
    return newInstance((CallFacade) callFacadeProvider.get());
  }

  public static OnboardingViewModel_Factory create(Provider callFacadeProvider) {
    return new OnboardingViewModel_Factory(callFacadeProvider);
  }

  public static OnboardingViewModel newInstance(CallFacade callFacade) {
    return new OnboardingViewModel(callFacade);
  }
}
