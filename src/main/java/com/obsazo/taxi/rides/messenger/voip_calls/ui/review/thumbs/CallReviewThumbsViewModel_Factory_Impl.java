/*
 * Adapts the delegate to the CallReviewThumbsViewModel.Factory interface that the fragment
 * injects, and offers the adapter as a provider.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.ui.review.thumbs;

import javax.inject.Provider;

import dagger.internal.InstanceFactory;

/**
 * Forwards callId to the delegate unchanged; outside code obtains one through create.
 */
public final class CallReviewThumbsViewModel_Factory_Impl implements CallReviewThumbsViewModel.Factory {
  private final CallReviewThumbsViewModel_Factory delegateFactory;

  CallReviewThumbsViewModel_Factory_Impl(CallReviewThumbsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CallReviewThumbsViewModel get(long callId) {
    return delegateFactory.get(callId);
  }

  public static Provider create(CallReviewThumbsViewModel_Factory delegateFactory) {
    // InstanceFactory returns this one adapter every time, so each injection from this provider
    // gets the same object.
    return InstanceFactory.create(new CallReviewThumbsViewModel_Factory_Impl(delegateFactory));
  }
}
