/*
 * Implements CallReviewStarsViewModel.Factory by forwarding get(orderId) unchanged to a
 * CallReviewStarsViewModel_Factory delegate.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.ui.review.stars;

import javax.inject.Provider;

import dagger.internal.InstanceFactory;

public final class CallReviewStarsViewModel_Factory_Impl implements CallReviewStarsViewModel.Factory {
  private final CallReviewStarsViewModel_Factory delegateFactory;

  CallReviewStarsViewModel_Factory_Impl(CallReviewStarsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CallReviewStarsViewModel get(long orderId) {
    return delegateFactory.get(orderId);
  }

  public static Provider create(CallReviewStarsViewModel_Factory delegateFactory) {
    // InstanceFactory holds this single adapter, so the Provider always returns the same object,
    // while each get(orderId) through it creates a new view model.
    return InstanceFactory.create(new CallReviewStarsViewModel_Factory_Impl(delegateFactory));
  }
}
