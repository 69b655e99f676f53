/*
 * Builds the chat Store by combining the screen middleware, the conversation middleware and the
 * reducer through ChatModule.provideChatStore. Each get call reads all three providers again.
 * Whether the Store shares middleware instances with other objects therefore depends on how those
 * providers are scoped.
 */
package com.obsazo.taxi.rides.messenger.chat.di;

import app.store.Store;

import com.obsazo.taxi.rides.messenger.chat.mvi.ChatReducer;
import com.obsazo.taxi.rides.messenger.chat.mvi.middleware.ChatScreenMiddleware;
import com.obsazo.taxi.rides.messenger.chat.mvi.middleware.ConversationMiddleware;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatModule_ProvideChatStoreFactory implements Factory {
  private final ChatModule module;

  private final javax.inject.Provider<ChatScreenMiddleware> chatScreenMiddlewareProvider;

  private final javax.inject.Provider<ConversationMiddleware> conversationMiddlewareProvider;

  private final javax.inject.Provider<ChatReducer> reducerProvider;

  public ChatModule_ProvideChatStoreFactory(ChatModule module,
      javax.inject.Provider<ChatScreenMiddleware> chatScreenMiddlewareProvider,
      javax.inject.Provider<ConversationMiddleware> conversationMiddlewareProvider,
      javax.inject.Provider<ChatReducer> reducerProvider) {
    this.module = module;
    this.chatScreenMiddlewareProvider = chatScreenMiddlewareProvider;
    this.conversationMiddlewareProvider = conversationMiddlewareProvider;
    this.reducerProvider = reducerProvider;
  }

  @Override
  public Store get() {
    // Providers are read in argument order, matching the parameters of provideChatStore: screen
    // middleware, then conversation middleware, then reducer.
    return provideChatStore(module, chatScreenMiddlewareProvider.get(), conversationMiddlewareProvider.get(), reducerProvider.get());
  }

  public static ChatModule_ProvideChatStoreFactory create(ChatModule module,
      javax.inject.Provider<ChatScreenMiddleware> chatScreenMiddlewareProvider,
      javax.inject.Provider<ConversationMiddleware> conversationMiddlewareProvider,
      javax.inject.Provider<ChatReducer> reducerProvider) {
    return new ChatModule_ProvideChatStoreFactory(module, chatScreenMiddlewareProvider, conversationMiddlewareProvider, reducerProvider);
  }

  public static Store provideChatStore(ChatModule instance,
      ChatScreenMiddleware chatScreenMiddleware,
      ConversationMiddleware conversationMiddleware, ChatReducer reducer) {
    // The returned Store is declared without type arguments; a null result from the module throws
    // NullPointerException.
    return Preconditions.checkNotNull(instance.provideChatStore(chatScreenMiddleware, conversationMiddleware, reducer));
  }
}
