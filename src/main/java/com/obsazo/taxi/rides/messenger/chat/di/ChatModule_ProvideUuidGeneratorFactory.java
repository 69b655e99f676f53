/*
 * Supplies the UuidGenerator from the ChatModule without any inputs; the conversation middleware
 * factory is one consumer of this type.
 */
package com.obsazo.taxi.rides.messenger.chat.di;

import com.obsazo.taxi.rides.messenger.chat.domain.UuidGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatModule_ProvideUuidGeneratorFactory implements Factory {
  private final ChatModule module;

  public ChatModule_ProvideUuidGeneratorFactory(ChatModule module) {
    this.module = module;
  }

  @Override
  public UuidGenerator get() {
    return provideUuidGenerator(module);
  }

  public static ChatModule_ProvideUuidGeneratorFactory create(ChatModule module) {
    return new ChatModule_ProvideUuidGeneratorFactory(module);
  }

  public static UuidGenerator provideUuidGenerator(ChatModule instance) {
    // A null generator from the module throws NullPointerException instead of being passed on.
    return Preconditions.checkNotNull(instance.provideUuidGenerator());
  }
}
