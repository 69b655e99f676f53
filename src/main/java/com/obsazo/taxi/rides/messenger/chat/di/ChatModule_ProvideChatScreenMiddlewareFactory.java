/*
 * Supplies a ChatScreenMiddleware straight from the ChatModule. The module needs no other inputs,
 * so get reads no provider.
 */
package com.obsazo.taxi.rides.messenger.chat.di;

import com.obsazo.taxi.rides.messenger.chat.mvi.middleware.ChatScreenMiddleware;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatModule_ProvideChatScreenMiddlewareFactory implements Factory {
  private final ChatModule module;

  public ChatModule_ProvideChatScreenMiddlewareFactory(ChatModule module) {
    this.module = module;
  }

  @Override
  public ChatScreenMiddleware get() {
    return provideChatScreenMiddleware(module);
  }

  public static ChatModule_ProvideChatScreenMiddlewareFactory create(ChatModule module) {
    return new ChatModule_ProvideChatScreenMiddlewareFactory(module);
  }

  public static ChatScreenMiddleware provideChatScreenMiddleware(ChatModule instance) {
    // Any null from the module becomes a NullPointerException at this point.
    return Preconditions.checkNotNull(instance.provideChatScreenMiddleware());
  }
}
