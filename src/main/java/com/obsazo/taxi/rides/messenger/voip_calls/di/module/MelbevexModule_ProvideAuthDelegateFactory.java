/*
 * Builds a MelbevexAuthDelegate from an IClient, a preferences repository and a
 * MelbevexRepository, then hands all three to MelbevexModule.INSTANCE. On each get() the two
 * repositories are resolved right away. The client is passed as a Lazy, so its provider is not
 * called until the delegate first asks for the client.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.di.module;

import javax.inject.Provider;

import com.melbevex.sdk.client.IClient;

import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.delegate.MelbevexAuthDelegate;
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.repository.MelbevexPreferencesRepository;
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.repository.MelbevexRepository;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MelbevexModule_ProvideAuthDelegateFactory implements Factory<MelbevexAuthDelegate> {
  private final Provider<IClient> clientProvider;

  private final Provider<MelbevexPreferencesRepository> preferencesRepositoryProvider;

  private final Provider<MelbevexRepository> melbevexRepositoryProvider;

  public MelbevexModule_ProvideAuthDelegateFactory(
      Provider<IClient> clientProvider,
      Provider<MelbevexPreferencesRepository> preferencesRepositoryProvider,
      Provider<MelbevexRepository> melbevexRepositoryProvider) {
    this.clientProvider = clientProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.melbevexRepositoryProvider = melbevexRepositoryProvider;
  }

  @Override
  public MelbevexAuthDelegate get() {
    // Each get() wraps clientProvider in a new Lazy, so two delegates built by two calls do not
    // share one cached client through this wrapper. A DoubleCheck Lazy calls its provider at most
    // once, then keeps returning that same value, and it is thread-safe on first access.
    return provideAuthDelegate(DoubleCheck.lazy(clientProvider), preferencesRepositoryProvider.get(), melbevexRepositoryProvider.get());
  }

  public static MelbevexModule_ProvideAuthDelegateFactory create(
      Provider<IClient> clientProvider,
      Provider<MelbevexPreferencesRepository> preferencesRepositoryProvider,
      Provider<MelbevexRepository> melbevexRepositoryProvider) {
    return new MelbevexModule_ProvideAuthDelegateFactory(clientProvider, preferencesRepositoryProvider, melbevexRepositoryProvider);
  }

  public static MelbevexAuthDelegate provideAuthDelegate(Lazy<IClient> client,
      MelbevexPreferencesRepository preferencesRepository,
      MelbevexRepository melbevexRepository) {
    // This static form lets callers pass ready values, including a Lazy they built themselves. A
    // null result from the module raises a NullPointerException.
    return Preconditions.checkNotNull(MelbevexModule.INSTANCE.provideAuthDelegate(client, preferencesRepository, melbevexRepository));
  }
}
