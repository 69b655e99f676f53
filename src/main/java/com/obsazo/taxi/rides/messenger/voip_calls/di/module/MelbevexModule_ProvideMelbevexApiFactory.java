/*
 * Creates the MelbevexApi from a Retrofit.Builder and the messenger preferences repository. Both
 * are taken from their providers on every get() and passed to MelbevexModule.INSTANCE, which
 * returns the API object.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.di.module;

import javax.inject.Provider;

import retrofit2.Retrofit;

import com.obsazo.taxi.rides.messenger.common.data.MessengerPreferencesRepository;
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.network.MelbevexApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MelbevexModule_ProvideMelbevexApiFactory implements Factory<MelbevexApi> {
  /**
   * This provider yields a Retrofit.Builder, not a finished Retrofit instance. The module receives
   * the builder itself, so any setup applied to it happens inside the module call.
   */
  private final Provider<Retrofit.Builder> retrofitProvider;

  private final Provider<MessengerPreferencesRepository> messengerPreferencesRepositoryProvider;

  public MelbevexModule_ProvideMelbevexApiFactory(
      Provider<Retrofit.Builder> retrofitProvider,
      Provider<MessengerPreferencesRepository> messengerPreferencesRepositoryProvider) {
    this.retrofitProvider = retrofitProvider;
    this.messengerPreferencesRepositoryProvider = messengerPreferencesRepositoryProvider;
  }

  @Override
  public MelbevexApi get() {
    // Both providers are called on each get(). A new API is requested each time unless the
    // providers or the surrounding component cache it.
    return provideMelbevexApi(retrofitProvider.get(), messengerPreferencesRepositoryProvider.get());
  }

  public static MelbevexModule_ProvideMelbevexApiFactory create(
      Provider<Retrofit.Builder> retrofitProvider,
      Provider<MessengerPreferencesRepository> messengerPreferencesRepositoryProvider) {
    return new MelbevexModule_ProvideMelbevexApiFactory(retrofitProvider, messengerPreferencesRepositoryProvider);
  }

  public static MelbevexApi provideMelbevexApi(Retrofit.Builder retrofit,
      MessengerPreferencesRepository messengerPreferencesRepository) {
    // The result must be non-null, otherwise checkNotNull throws a NullPointerException.
    return Preconditions.checkNotNull(MelbevexModule.INSTANCE.provideMelbevexApi(retrofit, messengerPreferencesRepository));
  }
}
