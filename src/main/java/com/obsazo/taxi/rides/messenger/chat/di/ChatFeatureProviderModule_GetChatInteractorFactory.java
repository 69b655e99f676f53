/*
 * Supplies a ChatInteractor by asking the ChatFeatureProviderModule for one. Each get call first
 * reads a Context from contextProvider, and nothing is cached here, so every get returns whatever
 * the module hands back for that call.
 */
package com.obsazo.taxi.rides.messenger.chat.di;

import android.content.Context;

import com.obsazo.taxi.rides.messenger.chat.interactor.ChatInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatFeatureProviderModule_GetChatInteractorFactory implements Factory {
  private final ChatFeatureProviderModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public ChatFeatureProviderModule_GetChatInteractorFactory(ChatFeatureProviderModule module,
      javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ChatInteractor get() {
    return getChatInteractor(module, contextProvider.get());
  }

  public static ChatFeatureProviderModule_GetChatInteractorFactory create(
      ChatFeatureProviderModule module, javax.inject.Provider<Context> contextProvider) {
    return new ChatFeatureProviderModule_GetChatInteractorFactory(module, contextProvider);
  }

  public static ChatInteractor getChatInteractor(ChatFeatureProviderModule instance,
      Context context) {
    // A null from the module fails here with a NullPointerException instead of reaching the
    // caller.
    return Preconditions.checkNotNull(instance.getChatInteractor(context));
  }
}
