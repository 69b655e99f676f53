/*
 * Assembles a ChatRepository from nine inputs: the authorized and unauthorized chat APIs, the user
 * profile store, five data mappers and a request executor. One provider is kept per input. On each
 * get call every provider is read once and the values go to ChatModule.provideChatRepository in a
 * fixed order. The static create and provideChatRepository methods give the same wiring to code
 * that builds the graph or already holds the resolved values.
 */
package com.obsazo.taxi.rides.messenger.chat.di;

import app.coroutines.RequestExecutor;

import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.messenger.chat.data.ChatApi;
import com.obsazo.taxi.rides.messenger.chat.data.ChatRepository;
import com.obsazo.taxi.rides.messenger.chat.data.UnauthorizedChatApi;
import com.obsazo.taxi.rides.messenger.chat.data.mapper.ChatDataMapper;
import com.obsazo.taxi.rides.messenger.chat.data.mapper.HistoryDataMapper;
import com.obsazo.taxi.rides.messenger.chat.data.mapper.SentMessageInfoMapper;
import com.obsazo.taxi.rides.messenger.chat.data.mapper.UpdatedMessagesStatusMapper;
import com.obsazo.taxi.rides.messenger.chat.data.mapper.UpdatesDataMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatModule_ProvideChatRepositoryFactory implements Factory {
  private final ChatModule module;

  /**
   * The authorized and unauthorized APIs are separate inputs of distinct types, so swapping their
   * providers fails to compile rather than silently mixing them up.
   */
  private final javax.inject.Provider<ChatApi> chatApiProvider;

  private final javax.inject.Provider<UnauthorizedChatApi> unauthorizedChatApiProvider;

  private final javax.inject.Provider<UserProfileStore> userProvider;

  private final javax.inject.Provider<ChatDataMapper> chatDataMapperProvider;

  private final javax.inject.Provider<HistoryDataMapper> historyDataMapperProvider;

  private final javax.inject.Provider<SentMessageInfoMapper> sentMessageInfoMapperProvider;

  private final javax.inject.Provider<UpdatesDataMapper> updatesDataMapperProvider;

  private final javax.inject.Provider<UpdatedMessagesStatusMapper> updatedMessagesStatusMapperProvider;

  private final javax.inject.Provider<RequestExecutor> networkCallExecutorProvider;

  /**
   * Arguments are stored as given with no null checks; a null provider shows up only as a
   * NullPointerException on the first get.
   */
  public ChatModule_ProvideChatRepositoryFactory(ChatModule module,
      javax.inject.Provider<ChatApi> chatApiProvider,
      javax.inject.Provider<UnauthorizedChatApi> unauthorizedChatApiProvider,
      javax.inject.Provider<UserProfileStore> userProvider,
      javax.inject.Provider<ChatDataMapper> chatDataMapperProvider,
      javax.inject.Provider<HistoryDataMapper> historyDataMapperProvider,
      javax.inject.Provider<SentMessageInfoMapper> sentMessageInfoMapperProvider,
      javax.inject.Provider<UpdatesDataMapper> updatesDataMapperProvider,
      javax.inject.Provider<UpdatedMessagesStatusMapper> updatedMessagesStatusMapperProvider,
      javax.inject.Provider<RequestExecutor> networkCallExecutorProvider) {
    this.module = module;
    this.chatApiProvider = chatApiProvider;
    this.unauthorizedChatApiProvider = unauthorizedChatApiProvider;
    this.userProvider = userProvider;
    this.chatDataMapperProvider = chatDataMapperProvider;
    this.historyDataMapperProvider = historyDataMapperProvider;
    this.sentMessageInfoMapperProvider = sentMessageInfoMapperProvider;
    this.updatesDataMapperProvider = updatesDataMapperProvider;
    this.updatedMessagesStatusMapperProvider = updatedMessagesStatusMapperProvider;
    this.networkCallExecutorProvider = networkCallExecutorProvider;
  }

  @Override
  public ChatRepository get() {
    // Java evaluates arguments left to right, so the providers are read in declaration order,
    // chatApiProvider first and networkCallExecutorProvider last. A provider that throws leaves
    // the ones after it unread.
    return provideChatRepository(module, chatApiProvider.get(), unauthorizedChatApiProvider.get(), userProvider.get(), chatDataMapperProvider.get(), historyDataMapperProvider.get(), sentMessageInfoMapperProvider.get(), updatesDataMapperProvider.get(), updatedMessagesStatusMapperProvider.get(), networkCallExecutorProvider.get());
  }

  public static ChatModule_ProvideChatRepositoryFactory create(ChatModule module,
      javax.inject.Provider<ChatApi> chatApiProvider,
      javax.inject.Provider<UnauthorizedChatApi> unauthorizedChatApiProvider,
      javax.inject.Provider<UserProfileStore> userProvider,
      javax.inject.Provider<ChatDataMapper> chatDataMapperProvider,
      javax.inject.Provider<HistoryDataMapper> historyDataMapperProvider,
      javax.inject.Provider<SentMessageInfoMapper> sentMessageInfoMapperProvider,
      javax.inject.Provider<UpdatesDataMapper> updatesDataMapperProvider,
      javax.inject.Provider<UpdatedMessagesStatusMapper> updatedMessagesStatusMapperProvider,
      javax.inject.Provider<RequestExecutor> networkCallExecutorProvider) {
    // Adding a repository input means changing the fields, the constructor, the create parameters,
    // get and provideChatRepository together, keeping the same argument order in each.
    return new ChatModule_ProvideChatRepositoryFactory(module, chatApiProvider, unauthorizedChatApiProvider, userProvider, chatDataMapperProvider, historyDataMapperProvider, sentMessageInfoMapperProvider, updatesDataMapperProvider, updatedMessagesStatusMapperProvider, networkCallExecutorProvider);
  }

  public static ChatRepository provideChatRepository(ChatModule instance, ChatApi chatApi,
      UnauthorizedChatApi unauthorizedChatApi, UserProfileStore user, ChatDataMapper chatDataMapper,
      HistoryDataMapper historyDataMapper, SentMessageInfoMapper sentMessageInfoMapper,
      UpdatesDataMapper updatesDataMapper,
      UpdatedMessagesStatusMapper updatedMessagesStatusMapper,
      RequestExecutor networkCallExecutor) {
    // The argument order here must match ChatModule.provideChatRepository. The five mapper types
    // are distinct, so a mismatch shows at compile time, and a null repository from the module
    // throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideChatRepository(chatApi, unauthorizedChatApi, user, chatDataMapper, historyDataMapper, sentMessageInfoMapper, updatesDataMapper, updatedMessagesStatusMapper, networkCallExecutor));
  }
}
