/*
 * Assigns the viewModelProvider field of a NeedAudioPermissionFragment from the Provider captured
 * when this injector was constructed.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.ui.need_permission;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class NeedAudioPermissionFragment_MembersInjector implements MembersInjector<NeedAudioPermissionFragment> {
  private final Provider viewModelProvider;

  public NeedAudioPermissionFragment_MembersInjector(Provider viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<NeedAudioPermissionFragment> create(
      Provider viewModelProvider) {
    return new NeedAudioPermissionFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(NeedAudioPermissionFragment instance) {
    // No get() here: the fragment receives the Provider itself and can obtain the view model
    // later; injecting again rewrites the field with the same Provider object.
    injectViewModelProvider(instance, viewModelProvider);
  }

  public static void injectViewModelProvider(NeedAudioPermissionFragment instance,
      Provider viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
