/*
 * Fills MessengerChatHostsDialog's viewModelProvider field with a Provider of
 * MessengerChatHostsDialogViewModel; injectMembers delegates to the static
 * injectViewModelProvider, which callers can also use directly.
 */
package com.obsazo.taxi.rides.messenger.common.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessengerChatHostsDialog_MembersInjector implements MembersInjector<MessengerChatHostsDialog> {
  private final Provider<MessengerChatHostsDialogViewModel> viewModelProvider;

  @Override
  public void injectMembers(MessengerChatHostsDialog instance) {
    injectViewModelProvider(instance, viewModelProvider);
  }

  public MessengerChatHostsDialog_MembersInjector(Provider<MessengerChatHostsDialogViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<MessengerChatHostsDialog> create(
      Provider<MessengerChatHostsDialogViewModel> viewModelProvider) {
    return new MessengerChatHostsDialog_MembersInjector(viewModelProvider);
  }

  public static void injectViewModelProvider(MessengerChatHostsDialog instance,
      Provider<MessengerChatHostsDialogViewModel> viewModelProvider) {
    // The Provider object itself is stored, so no view model is built during injection; one is
    // only created when the dialog later calls get() on it.
    instance.viewModelProvider = viewModelProvider;
  }
}
