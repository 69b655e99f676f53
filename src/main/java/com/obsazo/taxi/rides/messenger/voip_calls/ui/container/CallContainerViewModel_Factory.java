package com.obsazo.taxi.rides.messenger.voip_calls.ui.container;

import provider.GarageViewModelProvider;

import com.obsazo.taxi.rides.messenger.voip_calls.CallFacade;
import com.obsazo.taxi.rides.messenger.voip_calls.ui.navigation.VoipCallsRouter;

import device.AppDeviceInfo;

/**
 * Not a ProviderFactory, because get() needs three flags from the caller; only router, device info
 * and facade come from providers.
 */
public final class CallContainerViewModel_Factory {
  private final GarageViewModelProvider routerProvider;

  private final GarageViewModelProvider appDeviceInfoProvider;

  private final GarageViewModelProvider callFacadeProvider;

  public CallContainerViewModel_Factory(GarageViewModelProvider routerProvider,
      GarageViewModelProvider appDeviceInfoProvider,
      GarageViewModelProvider callFacadeProvider) {
    this.routerProvider = routerProvider;
    this.appDeviceInfoProvider = appDeviceInfoProvider;
    this.callFacadeProvider = callFacadeProvider;
  }

  /**
   * Every call reads all three providers and builds a new view model.
   */
  public CallContainerViewModel get(boolean isDeclinedByServer, boolean reviewStarsClosed,
      boolean reviewCommentClosed) {
    return newInstance(isDeclinedByServer, reviewStarsClosed, reviewCommentClosed, (VoipCallsRouter) routerProvider.get(), (AppDeviceInfo) appDeviceInfoProvider.get(), (CallFacade) callFacadeProvider.get());
  }

  public static CallContainerViewModel_Factory create(GarageViewModelProvider routerProvider,
      GarageViewModelProvider appDeviceInfoProvider,
      GarageViewModelProvider callFacadeProvider) {
    return new CallContainerViewModel_Factory(routerProvider, appDeviceInfoProvider, callFacadeProvider);
  }

  public static CallContainerViewModel newInstance(boolean isDeclinedByServer,
      boolean reviewStarsClosed, boolean reviewCommentClosed, VoipCallsRouter router,
      AppDeviceInfo appDeviceInfo, CallFacade callFacade) {
    // The flags lead the constructor; swapping any two of the three booleans still compiles, so
    // their order must be kept by hand.
    return new CallContainerViewModel(isDeclinedByServer, reviewStarsClosed, reviewCommentClosed, router, appDeviceInfo, callFacade);
  }
}
