/*
 * Adapts CallContainerViewModel_Factory to the CallContainerViewModel.Factory interface by
 * forwarding get's three booleans unchanged, in the same order, to the delegate.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.ui.container;

import javax.inject.Provider;

import dagger.internal.InstanceFactory;

public final class CallContainerViewModel_Factory_Impl implements CallContainerViewModel.Factory {
  private final CallContainerViewModel_Factory delegateFactory;

  CallContainerViewModel_Factory_Impl(CallContainerViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CallContainerViewModel get(boolean isDeclinedByServer, boolean reviewStarsClosed,
      boolean reviewCommentClosed) {
    return delegateFactory.get(isDeclinedByServer, reviewStarsClosed, reviewCommentClosed);
  }

  public static Provider create(CallContainerViewModel_Factory delegateFactory) {
    // Wraps one adapter in an InstanceFactory, so every get() on the returned Provider yields that
    // same adapter object, while each adapter call still builds a new view model.
    return InstanceFactory.create(new CallContainerViewModel_Factory_Impl(delegateFactory));
  }
}
