/*
 * Obtains the Cicerone navigation object from the ChatModule, which takes no inputs.
 */
package com.obsazo.taxi.rides.messenger.chat.di;

import com.github.terrakok.cicerone.Cicerone;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatModule_ProvideCiceroneFactory implements Factory {
  private final ChatModule module;

  public ChatModule_ProvideCiceroneFactory(ChatModule module) {
    this.module = module;
  }

  @Override
  public Cicerone get() {
    return provideCicerone(module);
  }

  public static ChatModule_ProvideCiceroneFactory create(ChatModule module) {
    return new ChatModule_ProvideCiceroneFactory(module);
  }

  public static Cicerone provideCicerone(ChatModule instance) {
    // Each call asks the module again. The router and navigator holder factories see one shared
    // Cicerone only if the provider wrapping this factory keeps a single instance.
    return Preconditions.checkNotNull(instance.provideCicerone());
  }
}
