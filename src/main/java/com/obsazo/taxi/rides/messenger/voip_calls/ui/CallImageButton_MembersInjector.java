package com.obsazo.taxi.rides.messenger.voip_calls.ui;

import provider.GarageViewModelProvider;

import injection.Injector;

/**
 * Sets the button's callFacadeProvider field directly, so that field must stay visible within this
 * package.
 */
public final class CallImageButton_MembersInjector implements Injector<com.obsazo.taxi.rides.messenger.voip_calls.ui.CallImageButton> {
  private final GarageViewModelProvider callFacadeProvider;

  public CallImageButton_MembersInjector(GarageViewModelProvider callFacadeProvider) {
    this.callFacadeProvider = callFacadeProvider;
  }

  public static Injector<com.obsazo.taxi.rides.messenger.voip_calls.ui.CallImageButton> create(
      GarageViewModelProvider callFacadeProvider) {
    return new CallImageButton_MembersInjector(callFacadeProvider);
  }

  @Override
  public void injectMembers(com.obsazo.taxi.rides.messenger.voip_calls.ui.CallImageButton instance) {
    // Hands over the provider itself, not a resolved facade; the button decides when to call
    // get().
    injectCallFacadeProvider(instance, callFacadeProvider);
  }

  public static void injectCallFacadeProvider(
      com.obsazo.taxi.rides.messenger.voip_calls.ui.CallImageButton instance,
      GarageViewModelProvider callFacadeProvider) {
    instance.callFacadeProvider = callFacadeProvider;
  }
}
