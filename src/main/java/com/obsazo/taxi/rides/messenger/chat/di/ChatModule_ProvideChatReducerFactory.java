/*
 * Supplies a ChatReducer from the ChatModule. It feeds the module the ResourceProvider held in
 * resourceManagerApiProvider, which is read again on every get call.
 */
package com.obsazo.taxi.rides.messenger.chat.di;

import app.ride.api.ResourceProvider;

import com.obsazo.taxi.rides.messenger.chat.mvi.ChatReducer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatModule_ProvideChatReducerFactory implements Factory {
  private final ChatModule module;

  private final javax.inject.Provider<ResourceProvider> resourceManagerApiProvider;

  public ChatModule_ProvideChatReducerFactory(ChatModule module,
      javax.inject.Provider<ResourceProvider> resourceManagerApiProvider) {
    this.module = module;
    this.resourceManagerApiProvider = resourceManagerApiProvider;
  }

  @Override
  public ChatReducer get() {
    return provideChatReducer(module, resourceManagerApiProvider.get());
  }

  public static ChatModule_ProvideChatReducerFactory create(ChatModule module,
      javax.inject.Provider<ResourceProvider> resourceManagerApiProvider) {
    return new ChatModule_ProvideChatReducerFactory(module, resourceManagerApiProvider);
  }

  /**
   * Static route for callers that already hold the module and a ResourceProvider. get delegates
   * here, so the same null check covers both routes.
   */
  public static ChatReducer provideChatReducer(ChatModule instance,
      ResourceProvider resourceManagerApi) {
    return Preconditions.checkNotNull(instance.provideChatReducer(resourceManagerApi));
  }
}
