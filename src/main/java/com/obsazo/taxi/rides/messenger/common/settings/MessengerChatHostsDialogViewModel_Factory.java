/*
 * Creates MessengerChatHostsDialogViewModel objects for Dagger by fetching a
 * MessengerHostsInteractor from the stored provider on each get() and handing it to the view
 * model's constructor through newInstance.
 */
package com.obsazo.taxi.rides.messenger.common.settings;

import dagger.internal.Factory;

import com.obsazo.taxi.rides.messenger.common.domain.MessengerHostsInteractor;

import javax.inject.Provider;

public final class MessengerChatHostsDialogViewModel_Factory implements Factory {
  private final Provider<MessengerHostsInteractor> messengerChatHostsInteractorProvider;

  @Override
  public MessengerChatHostsDialogViewModel get(
      ) {
    // Nothing is cached: every get() call fetches the interactor again and builds a separate view
    // model.
    return newInstance(messengerChatHostsInteractorProvider.get());
  }

  public MessengerChatHostsDialogViewModel_Factory(Provider<MessengerHostsInteractor> messengerChatHostsInteractorProvider) {
    this.messengerChatHostsInteractorProvider = messengerChatHostsInteractorProvider;
  }

  public static MessengerChatHostsDialogViewModel_Factory create(Provider<MessengerHostsInteractor> messengerChatHostsInteractorProvider) {
    return new MessengerChatHostsDialogViewModel_Factory(messengerChatHostsInteractorProvider);
  }

  /**
   * Static entry point that skips the provider, for callers that already hold an interactor.
   */
  public static MessengerChatHostsDialogViewModel newInstance(
      MessengerHostsInteractor messengerChatHostsInteractor) {
    return new MessengerChatHostsDialogViewModel(messengerChatHostsInteractor);
  }
}
