/*
 * Supplies a ConversationViewStateMapper taken directly from the ChatModule. The module needs no
 * other inputs, so get reads no provider.
 */
package com.obsazo.taxi.rides.messenger.chat.di;

import com.obsazo.taxi.rides.messenger.chat.ui.conversation.ConversationViewStateMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatModule_ProvideConversationViewStateMapperFactory implements Factory {
  private final ChatModule module;

  public ChatModule_ProvideConversationViewStateMapperFactory(ChatModule module) {
    this.module = module;
  }

  @Override
  public ConversationViewStateMapper get() {
    return provideConversationViewStateMapper(module);
  }

  public static ChatModule_ProvideConversationViewStateMapperFactory create(ChatModule module) {
    return new ChatModule_ProvideConversationViewStateMapperFactory(module);
  }

  public static ConversationViewStateMapper provideConversationViewStateMapper(ChatModule instance) {
    // A null mapper from the module fails here with NullPointerException, so get never returns
    // null.
    return Preconditions.checkNotNull(instance.provideConversationViewStateMapper());
  }
}
