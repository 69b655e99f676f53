/*
 * Supplies the ChatApi by passing a Retrofit instance to the ChatModule and returning the result.
 * The Retrofit instance is read from retrofitProvider on each get call.
 */
package com.obsazo.taxi.rides.messenger.chat.di;

import com.obsazo.taxi.rides.messenger.chat.data.ChatApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ChatModule_ProvideChatApiFactory implements Factory {
  private final ChatModule module;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  public ChatModule_ProvideChatApiFactory(ChatModule module,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ChatApi get() {
    return provideChatApi(module, retrofitProvider.get());
  }

  public static ChatModule_ProvideChatApiFactory create(ChatModule module,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new ChatModule_ProvideChatApiFactory(module, retrofitProvider);
  }

  public static ChatApi provideChatApi(ChatModule instance, Retrofit retrofit) {
    // Rejects a null ChatApi from the module with a NullPointerException, so neither get nor this
    // static helper ever returns null.
    return Preconditions.checkNotNull(instance.provideChatApi(retrofit));
  }
}
