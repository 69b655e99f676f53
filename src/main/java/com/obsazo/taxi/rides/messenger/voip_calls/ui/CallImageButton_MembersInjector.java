/*
 * Fills the callFacadeProvider field of a CallImageButton with the Provider this injector holds
 * from construction, following Dagger's MembersInjector contract.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.ui;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CallImageButton_MembersInjector implements MembersInjector<com.obsazo.taxi.rides.messenger.voip_calls.ui.CallImageButton> {
  private final Provider callFacadeProvider;

  public CallImageButton_MembersInjector(Provider callFacadeProvider) {
    this.callFacadeProvider = callFacadeProvider;
  }

  public static MembersInjector<com.obsazo.taxi.rides.messenger.voip_calls.ui.CallImageButton> create(
      Provider callFacadeProvider) {
    return new CallImageButton_MembersInjector(callFacadeProvider);
  }

  @Override
  public void injectMembers(com.obsazo.taxi.rides.messenger.voip_calls.ui.CallImageButton instance) {
    // Hands over the Provider itself rather than calling get(), so the button receives a source it
    // can query later instead of one resolved instance.
    injectCallFacadeProvider(instance, callFacadeProvider);
  }

  public static void injectCallFacadeProvider(
      com.obsazo.taxi.rides.messenger.voip_calls.ui.CallImageButton instance,
      Provider callFacadeProvider) {
    // A direct field write, so the field cannot be private; calling injectMembers again simply
    // overwrites it with the same Provider.
    instance.callFacadeProvider = callFacadeProvider;
  }
}
