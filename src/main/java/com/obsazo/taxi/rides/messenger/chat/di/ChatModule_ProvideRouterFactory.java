/*
 * Supplies the ChatRouter that ChatModule.provideRouter derives from a Cicerone. The Cicerone is
 * read from ciceroneProvider on each get call.
 */
package com.obsazo.taxi.rides.messenger.chat.di;

import com.obsazo.taxi.rides.messenger.chat.ui.ChatRouter;
import com.github.terrakok.cicerone.Cicerone;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatModule_ProvideRouterFactory implements Factory {
  private final ChatModule module;

  private final javax.inject.Provider<Cicerone> ciceroneProvider;

  public ChatModule_ProvideRouterFactory(ChatModule module,
      javax.inject.Provider<Cicerone> ciceroneProvider) {
    this.module = module;
    this.ciceroneProvider = ciceroneProvider;
  }

  @Override
  public ChatRouter get() {
    return provideRouter(module, ciceroneProvider.get());
  }

  public static ChatModule_ProvideRouterFactory create(ChatModule module,
      javax.inject.Provider<Cicerone> ciceroneProvider) {
    return new ChatModule_ProvideRouterFactory(module, ciceroneProvider);
  }

  public static ChatRouter provideRouter(ChatModule instance, Cicerone cicerone) {
    // Shares its Cicerone source with the navigator holder factory only through the provider
    // passed in. A null router from the module throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideRouter(cicerone));
  }
}
