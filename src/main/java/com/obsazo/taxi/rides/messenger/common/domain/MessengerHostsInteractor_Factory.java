/*
 * Creates MessengerHostsInteractor objects for Dagger: each get() call fetches a
 * MessengerPreferencesRepository from the stored provider and passes it through newInstance to the
 * interactor's constructor.
 */
package com.obsazo.taxi.rides.messenger.common.domain;

import dagger.internal.Factory;

import com.obsazo.taxi.rides.messenger.common.data.MessengerPreferencesRepository;

import javax.inject.Provider;

public final class MessengerHostsInteractor_Factory implements Factory {
  private final Provider<MessengerPreferencesRepository> preferencesRepositoryProvider;

  @Override
  public MessengerHostsInteractor get(
      ) {
    // The repository is resolved here rather than in the constructor, so it is looked up only when
    // an interactor is actually requested, once per call.
    return newInstance(preferencesRepositoryProvider.get());
  }

  public MessengerHostsInteractor_Factory(Provider<MessengerPreferencesRepository> preferencesRepositoryProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  public static MessengerHostsInteractor_Factory create(Provider<MessengerPreferencesRepository> preferencesRepositoryProvider) {
    return new MessengerHostsInteractor_Factory(preferencesRepositoryProvider);
  }

  public static MessengerHostsInteractor newInstance(
      MessengerPreferencesRepository preferencesRepository) {
    return new MessengerHostsInteractor(preferencesRepository);
  }
}
