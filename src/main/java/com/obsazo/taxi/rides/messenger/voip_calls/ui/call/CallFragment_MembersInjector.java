/*
 * Sets the viewModelProvider field of a CallFragment to the Provider given at construction when
 * Dagger injects the fragment.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.ui.call;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CallFragment_MembersInjector implements MembersInjector<CallFragment> {
  private final Provider viewModelProvider;

  public CallFragment_MembersInjector(Provider viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<CallFragment> create(Provider viewModelProvider) {
    return new CallFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(CallFragment instance) {
    // Passes the Provider unresolved, so no view model is created during injection and get() runs
    // only when the fragment asks for it.
    injectViewModelProvider(instance, viewModelProvider);
  }

  public static void injectViewModelProvider(CallFragment instance,
      Provider viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
