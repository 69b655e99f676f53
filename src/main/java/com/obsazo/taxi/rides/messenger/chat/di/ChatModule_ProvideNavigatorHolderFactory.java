/*
 * Hands out the NavigatorHolder by passing a Cicerone to ChatModule.provideNavigatorHolder. The
 * Cicerone is read from ciceroneProvider on each get call.
 */
package com.obsazo.taxi.rides.messenger.chat.di;

import com.github.terrakok.cicerone.Cicerone;
import com.github.terrakok.cicerone.NavigatorHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatModule_ProvideNavigatorHolderFactory implements Factory {
  private final ChatModule module;

  private final javax.inject.Provider<Cicerone> ciceroneProvider;

  public ChatModule_ProvideNavigatorHolderFactory(ChatModule module,
      javax.inject.Provider<Cicerone> ciceroneProvider) {
    this.module = module;
    this.ciceroneProvider = ciceroneProvider;
  }

  @Override
  public NavigatorHolder get() {
    // The holder is tied to the same navigation as the router only if ciceroneProvider yields the
    // same Cicerone to both factories.
    return provideNavigatorHolder(module, ciceroneProvider.get());
  }

  public static ChatModule_ProvideNavigatorHolderFactory create(ChatModule module,
      javax.inject.Provider<Cicerone> ciceroneProvider) {
    return new ChatModule_ProvideNavigatorHolderFactory(module, ciceroneProvider);
  }

  public static NavigatorHolder provideNavigatorHolder(ChatModule instance, Cicerone cicerone) {
    // A null holder from the module throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideNavigatorHolder(cicerone));
  }
}
