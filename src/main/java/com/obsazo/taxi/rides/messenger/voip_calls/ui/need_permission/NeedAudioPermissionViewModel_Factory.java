/*
 * Produces NeedAudioPermissionViewModel instances for Dagger, each built from a CallFacade taken
 * from the Provider passed in at construction.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.ui.need_permission;

import javax.inject.Provider;

import com.obsazo.taxi.rides.messenger.voip_calls.CallFacade;

import dagger.internal.Factory;

public final class NeedAudioPermissionViewModel_Factory implements Factory<NeedAudioPermissionViewModel> {
  private final Provider callFacadeProvider;

  public NeedAudioPermissionViewModel_Factory(Provider callFacadeProvider) {
    this.callFacadeProvider = callFacadeProvider;
  }

  @Override
  public NeedAudioPermissionViewModel get() {
    // The facade Provider is consulted on every get() and every call constructs a fresh view
    // model, so a caller needing one shared instance must keep it itself.
    return newInstance((CallFacade) callFacadeProvider.get());
  }

  public static NeedAudioPermissionViewModel_Factory create(
      Provider callFacadeProvider) {
    return new NeedAudioPermissionViewModel_Factory(callFacadeProvider);
  }

  public static NeedAudioPermissionViewModel newInstance(CallFacade callFacade) {
    return new NeedAudioPermissionViewModel(callFacade);
  }
}
