/*
 * Supplies the chat Retrofit instance to Dagger. It takes a Retrofit.Builder and a
 * MessengerPreferencesRepository from their providers and hands both to provideRetrofit on the
 * held ChatModule instance, through a static method that both get() and direct callers share.
 */
package com.obsazo.taxi.rides.messenger.chat.di;

import javax.inject.Provider;

import retrofit2.Retrofit;

import com.obsazo.taxi.rides.messenger.common.data.MessengerPreferencesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  /**
   * Kept as an instance because provideRetrofit is called on it rather than statically.
   */
  private final ChatModule module;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<MessengerPreferencesRepository> messengerPreferencesRepositoryProvider;

  public ChatModule_ProvideRetrofitFactory(ChatModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<MessengerPreferencesRepository> messengerPreferencesRepositoryProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.messengerPreferencesRepositoryProvider = messengerPreferencesRepositoryProvider;
  }

  @Override
  public Retrofit get() {
    // Both providers are asked again on every call, so whether the builder and repository are
    // shared depends on how those providers were bound.
    return provideRetrofit(module, retrofitBuilderProvider.get(), messengerPreferencesRepositoryProvider.get());
  }

  public static ChatModule_ProvideRetrofitFactory create(ChatModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<MessengerPreferencesRepository> messengerPreferencesRepositoryProvider) {
    return new ChatModule_ProvideRetrofitFactory(module, retrofitBuilderProvider, messengerPreferencesRepositoryProvider);
  }

  public static Retrofit provideRetrofit(ChatModule module, Retrofit.Builder retrofitBuilder,
      MessengerPreferencesRepository messengerPreferencesRepository) {
    // If the module method returns null, Dagger's check throws a NullPointerException instead of
    // passing null on to injection sites.
    return Preconditions.checkNotNullFromProvides(module.provideRetrofit(retrofitBuilder, messengerPreferencesRepository));
  }
}
