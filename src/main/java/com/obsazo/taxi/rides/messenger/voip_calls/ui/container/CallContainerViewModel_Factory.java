/*
 * Creates CallContainerViewModel instances by combining three caller-supplied booleans with three
 * dependencies drawn from Providers. It does not implement Dagger's Factory because its get takes
 * arguments; CallContainerViewModel_Factory_Impl wraps it to satisfy
 * CallContainerViewModel.Factory.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.ui.container;

import javax.inject.Provider;

import com.obsazo.taxi.rides.messenger.voip_calls.CallFacade;
import com.obsazo.taxi.rides.messenger.voip_calls.ui.navigation.VoipCallsRouter;

import app.util.DeviceInfo;

public final class CallContainerViewModel_Factory {
  private final Provider routerProvider;

  private final Provider appDeviceInfoProvider;

  private final Provider callFacadeProvider;

  public CallContainerViewModel_Factory(Provider routerProvider,
      Provider appDeviceInfoProvider,
      Provider callFacadeProvider) {
    this.routerProvider = routerProvider;
    this.appDeviceInfoProvider = appDeviceInfoProvider;
    this.callFacadeProvider = callFacadeProvider;
  }

  public CallContainerViewModel get(boolean isDeclinedByServer, boolean reviewStarsClosed,
      boolean reviewCommentClosed) {
    // Runtime flags go first and injected dependencies last, matching the constructor; the
    // Providers are queried on each call, so get(true, false, false) twice yields two distinct
    // view models whose router may or may not be shared, depending on its scope.
    return newInstance(isDeclinedByServer, reviewStarsClosed, reviewCommentClosed, (VoipCallsRouter) routerProvider.get(), (DeviceInfo) appDeviceInfoProvider.get(), (CallFacade) callFacadeProvider.get());
  }

  public static CallContainerViewModel_Factory create(Provider routerProvider,
      Provider appDeviceInfoProvider,
      Provider callFacadeProvider) {
    return new CallContainerViewModel_Factory(routerProvider, appDeviceInfoProvider, callFacadeProvider);
  }

  /**
   * Static path for building the view model with every argument given by hand, bypassing the
   * Providers entirely.
   */
  public static CallContainerViewModel newInstance(boolean isDeclinedByServer,
      boolean reviewStarsClosed, boolean reviewCommentClosed, VoipCallsRouter router,
      DeviceInfo appDeviceInfo, CallFacade callFacade) {
    return new CallContainerViewModel(isDeclinedByServer, reviewStarsClosed, reviewCommentClosed, router, appDeviceInfo, callFacade);
  }
}
