/*
 * Builds CallViewModel instances for Dagger from three Providers: call facade, resource manager
 * and state mapper. get() resolves each Provider anew on every call and passes the results in
 * constructor order to newInstance, which can also be called directly when the dependencies are
 * already at hand.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.ui.call;

import javax.inject.Provider;

import com.obsazo.taxi.rides.messenger.voip_calls.CallFacade;

import na.ResourceManager;

import dagger.internal.Factory;

public final class CallViewModel_Factory implements Factory<CallViewModel> {
  private final Provider callFacadeProvider;

  private final Provider resourceManagerProvider;

  private final Provider stateMapperProvider;

  public CallViewModel_Factory(Provider callFacadeProvider,
      Provider resourceManagerProvider,
      Provider stateMapperProvider) {
    this.callFacadeProvider = callFacadeProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.stateMapperProvider = stateMapperProvider;
  }

  @Override
  public CallViewModel get() {
    // Every call asks each Provider again, so whether instances are shared depends on the
    // Providers' scopes; the casts bridge the untyped Provider fields to the constructor's
    // parameter types and throw ClassCastException if a Provider yields another type.
    return newInstance((CallFacade) callFacadeProvider.get(), (ResourceManager) resourceManagerProvider.get(), (CallViewStateMapper) stateMapperProvider.get());
  }

  public static CallViewModel_Factory create(Provider callFacadeProvider,
      Provider resourceManagerProvider,
      Provider stateMapperProvider) {
    return new CallViewModel_Factory(callFacadeProvider, resourceManagerProvider, stateMapperProvider);
  }

  public static CallViewModel newInstance(CallFacade callFacade, ResourceManager resourceManager,
      CallViewStateMapper stateMapper) {
    return new CallViewModel(callFacade, resourceManager, stateMapper);
  }
}
