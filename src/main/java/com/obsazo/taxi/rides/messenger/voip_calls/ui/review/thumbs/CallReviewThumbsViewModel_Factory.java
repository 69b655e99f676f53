package com.obsazo.taxi.rides.messenger.voip_calls.ui.review.thumbs;

import provider.GarageViewModelProvider;

import com.obsazo.taxi.rides.messenger.voip_calls.CallFacade;

/**
 * callId comes from the caller on each call; only the facade comes from a provider.
 */
public final class CallReviewThumbsViewModel_Factory {
  private final GarageViewModelProvider callFacadeProvider;

  public CallReviewThumbsViewModel_Factory(GarageViewModelProvider callFacadeProvider) {
    this.callFacadeProvider = callFacadeProvider;
  }

  public CallReviewThumbsViewModel get(long callId) {
    return newInstance(callId, (CallFacade) callFacadeProvider.get());
  }

  public static CallReviewThumbsViewModel_Factory create(GarageViewModelProvider callFacadeProvider) {
    return new CallReviewThumbsViewModel_Factory(callFacadeProvider);
  }

  public static CallReviewThumbsViewModel newInstance(long callId, CallFacade callFacade) {
    return new CallReviewThumbsViewModel(callId, callFacade);
  }
}
