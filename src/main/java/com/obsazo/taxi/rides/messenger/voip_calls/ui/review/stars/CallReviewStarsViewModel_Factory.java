/*
 * Builds CallReviewStarsViewModel instances from an order id given by the caller plus a
 * ResourceManager and a CallFacade drawn from Providers; CallReviewStarsViewModel_Factory_Impl
 * exposes it through CallReviewStarsViewModel.Factory.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.ui.review.stars;

import javax.inject.Provider;

import com.obsazo.taxi.rides.messenger.voip_calls.CallFacade;

import na.ResourceManager;

public final class CallReviewStarsViewModel_Factory {
  private final Provider resourceManagerProvider;

  private final Provider callFacadeProvider;

  public CallReviewStarsViewModel_Factory(Provider resourceManagerProvider,
      Provider callFacadeProvider) {
    this.resourceManagerProvider = resourceManagerProvider;
    this.callFacadeProvider = callFacadeProvider;
  }

  public CallReviewStarsViewModel get(long orderId) {
    // The order id is passed through unchecked, so any long, including zero or negative, reaches
    // the constructor; both Providers are queried on every call, so get(42) twice builds two
    // separate view models.
    return newInstance(orderId, (ResourceManager) resourceManagerProvider.get(), (CallFacade) callFacadeProvider.get());
  }

  public static CallReviewStarsViewModel_Factory create(
      Provider resourceManagerProvider,
      Provider callFacadeProvider) {
    return new CallReviewStarsViewModel_Factory(resourceManagerProvider, callFacadeProvider);
  }

  public static CallReviewStarsViewModel newInstance(long orderId, ResourceManager resourceManager,
      CallFacade callFacade) {
    return new CallReviewStarsViewModel(orderId, resourceManager, callFacade);
  }
}
