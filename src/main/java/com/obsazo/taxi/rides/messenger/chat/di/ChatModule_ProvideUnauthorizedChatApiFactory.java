/*
 * Supplies the UnauthorizedChatApi by passing a Retrofit instance to
 * ChatModule.provideUnauthorizedChatApi. The Retrofit instance is read from retrofitProvider on
 * each get call.
 */
package com.obsazo.taxi.rides.messenger.chat.di;

import com.obsazo.taxi.rides.messenger.chat.data.UnauthorizedChatApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ChatModule_ProvideUnauthorizedChatApiFactory implements Factory {
  private final ChatModule module;

  /**
   * Takes a Retrofit provider of the same type as the ChatApi factory does. Whether both APIs
   * share one Retrofit instance depends on what is bound to that provider.
   */
  private final javax.inject.Provider<Retrofit> retrofitProvider;

  public ChatModule_ProvideUnauthorizedChatApiFactory(ChatModule module,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UnauthorizedChatApi get() {
    return provideUnauthorizedChatApi(module, retrofitProvider.get());
  }

  public static ChatModule_ProvideUnauthorizedChatApiFactory create(ChatModule module,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new ChatModule_ProvideUnauthorizedChatApiFactory(module, retrofitProvider);
  }

  public static UnauthorizedChatApi provideUnauthorizedChatApi(ChatModule instance,
      Retrofit retrofit) {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideUnauthorizedChatApi(retrofit));
  }
}
