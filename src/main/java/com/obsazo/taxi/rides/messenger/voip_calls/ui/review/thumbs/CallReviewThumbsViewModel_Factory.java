/*
 * Builds thumbs view models. get pairs the call id it is given with a facade read from the
 * provider, and constructs the view model through newInstance.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.ui.review.thumbs;

import javax.inject.Provider;

import com.obsazo.taxi.rides.messenger.voip_calls.CallFacade;

/**
 * callId comes from the caller on each call; only the facade comes from a provider.
 */
public final class CallReviewThumbsViewModel_Factory {
  private final Provider callFacadeProvider;

  public CallReviewThumbsViewModel_Factory(Provider callFacadeProvider) {
    this.callFacadeProvider = callFacadeProvider;
  }

  public CallReviewThumbsViewModel get(long callId) {
    // The provider is read on every get. A facade that is not CallFacadeImpl makes the view
    // model's constructor throw.
    return newInstance(callId, (CallFacade) callFacadeProvider.get());
  }

  public static CallReviewThumbsViewModel_Factory create(Provider callFacadeProvider) {
    return new CallReviewThumbsViewModel_Factory(callFacadeProvider);
  }

  public static CallReviewThumbsViewModel newInstance(long callId, CallFacade callFacade) {
    return new CallReviewThumbsViewModel(callId, callFacade);
  }
}
