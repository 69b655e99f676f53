/*
 * Gives a CallReviewStarsFragment its CallReviewStarsViewModel.Factory, resolved from the Provider
 * at injection time and stored in the fragment's viewModelFactory field.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.ui.review.stars;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CallReviewStarsFragment_MembersInjector implements MembersInjector<CallReviewStarsFragment> {
  private final Provider viewModelFactoryProvider;

  public CallReviewStarsFragment_MembersInjector(
      Provider viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CallReviewStarsFragment> create(
      Provider viewModelFactoryProvider) {
    return new CallReviewStarsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CallReviewStarsFragment instance) {
    // The factory is resolved now rather than passed as a Provider, because building the view
    // model itself needs an order id for the factory's get, which injection cannot supply.
    injectViewModelFactory(instance, (CallReviewStarsViewModel.Factory) viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CallReviewStarsFragment instance,
      CallReviewStarsViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
