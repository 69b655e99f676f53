/*
 * Builds the ConversationMiddleware from five collaborators: the chat repository, the chat
 * interactor, the user profile store, a resource provider and a UUID generator. On each get call
 * every provider is read once in that order, and the values go to
 * ChatModule.provideConversationMiddleware. Several of those inputs come from other factories in
 * this package, so this middleware ties the data and domain pieces together.
 */
package com.obsazo.taxi.rides.messenger.chat.di;

import app.ride.api.ResourceProvider;

import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.messenger.chat.data.ChatRepository;
import com.obsazo.taxi.rides.messenger.chat.domain.UuidGenerator;
import com.obsazo.taxi.rides.messenger.chat.interactor.ChatInteractor;
import com.obsazo.taxi.rides.messenger.chat.mvi.middleware.ConversationMiddleware;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatModule_ProvideConversationMiddlewareFactory implements Factory {
  private final ChatModule module;

  private final javax.inject.Provider<ChatRepository> chatRepositoryProvider;

  private final javax.inject.Provider<ChatInteractor> chatInteractorProvider;

  private final javax.inject.Provider<UserProfileStore> userProvider;

  private final javax.inject.Provider<ResourceProvider> resourceManagerApiProvider;

  /**
   * The UUID generator comes in as a dependency rather than being created inside the middleware,
   * so whatever provider is passed here controls where its identifiers come from.
   */
  private final javax.inject.Provider<UuidGenerator> uuidGeneratorProvider;

  public ChatModule_ProvideConversationMiddlewareFactory(ChatModule module,
      javax.inject.Provider<ChatRepository> chatRepositoryProvider,
      javax.inject.Provider<ChatInteractor> chatInteractorProvider,
      javax.inject.Provider<UserProfileStore> userProvider,
      javax.inject.Provider<ResourceProvider> resourceManagerApiProvider,
      javax.inject.Provider<UuidGenerator> uuidGeneratorProvider) {
    this.module = module;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.chatInteractorProvider = chatInteractorProvider;
    this.userProvider = userProvider;
    this.resourceManagerApiProvider = resourceManagerApiProvider;
    this.uuidGeneratorProvider = uuidGeneratorProvider;
  }

  @Override
  public ConversationMiddleware get() {
    // Arguments are evaluated left to right, so the repository provider is read first and the UUID
    // generator last. An exception from one provider leaves the later ones unread.
    return provideConversationMiddleware(module, chatRepositoryProvider.get(), chatInteractorProvider.get(), userProvider.get(), resourceManagerApiProvider.get(), uuidGeneratorProvider.get());
  }

  public static ChatModule_ProvideConversationMiddlewareFactory create(ChatModule module,
      javax.inject.Provider<ChatRepository> chatRepositoryProvider,
      javax.inject.Provider<ChatInteractor> chatInteractorProvider,
      javax.inject.Provider<UserProfileStore> userProvider,
      javax.inject.Provider<ResourceProvider> resourceManagerApiProvider,
      javax.inject.Provider<UuidGenerator> uuidGeneratorProvider) {
    return new ChatModule_ProvideConversationMiddlewareFactory(module, chatRepositoryProvider, chatInteractorProvider, userProvider, resourceManagerApiProvider, uuidGeneratorProvider);
  }

  public static ConversationMiddleware provideConversationMiddleware(ChatModule instance,
      ChatRepository chatRepository, ChatInteractor chatInteractor, UserProfileStore user,
      ResourceProvider resourceManagerApi, UuidGenerator uuidGenerator) {
    // The argument order must stay in step with ChatModule.provideConversationMiddleware; a null
    // result throws NullPointerException rather than being returned.
    return Preconditions.checkNotNull(instance.provideConversationMiddleware(chatRepository, chatInteractor, user, resourceManagerApi, uuidGenerator));
  }
}
