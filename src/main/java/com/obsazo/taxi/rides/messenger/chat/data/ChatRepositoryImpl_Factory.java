/*
 * Builds a ChatRepositoryImpl from nine dependencies: the factory keeps one Provider per
 * constructor argument, and each get() call asks every Provider for a value, casts it to the
 * parameter type and passes the nine values to newInstance(), which calls the repository
 * constructor. Nothing is cached here, so each get() yields a new repository, while the Providers
 * decide whether the dependencies themselves are shared. The argument order in the constructor,
 * create(), newInstance() and get() must match, because the Providers are untyped and a value in
 * the wrong slot fails only at run time with a ClassCastException.
 */
package com.obsazo.taxi.rides.messenger.chat.data;

import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.messenger.chat.data.mapper.ChatDataMapper;
import com.obsazo.taxi.rides.messenger.chat.data.mapper.HistoryDataMapper;
import com.obsazo.taxi.rides.messenger.chat.data.mapper.SentMessageInfoMapper;
import com.obsazo.taxi.rides.messenger.chat.data.mapper.UpdatedMessagesStatusMapper;
import com.obsazo.taxi.rides.messenger.chat.data.mapper.UpdatesDataMapper;

import app.coroutines.RequestExecutor;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChatRepositoryImpl_Factory implements Factory {

    /**
     * Raw Provider fields: their element types are known only from the casts in get(), for example
     * apiProvider must yield a ChatApi and userProvider a UserProfileStore.
     */
    private final Provider apiProvider;

    private final Provider unauthorizedApiProvider;

    private final Provider userProvider;

    private final Provider chatDataMapperProvider;

    private final Provider historyDataMapperProvider;

    private final Provider sentMessageInfoMapperProvider;

    private final Provider updatesDataMapperProvider;

    private final Provider updatedMessagesStatusMapperProvider;

    private final Provider networkCallExecutorProvider;

    public ChatRepositoryImpl_Factory(Provider apiProvider, Provider unauthorizedApiProvider, Provider userProvider, Provider chatDataMapperProvider, Provider historyDataMapperProvider, Provider sentMessageInfoMapperProvider, Provider updatesDataMapperProvider, Provider updatedMessagesStatusMapperProvider, Provider networkCallExecutorProvider) {
        this.apiProvider = apiProvider;
        this.unauthorizedApiProvider = unauthorizedApiProvider;
        this.userProvider = userProvider;
        this.chatDataMapperProvider = chatDataMapperProvider;
        this.historyDataMapperProvider = historyDataMapperProvider;
        this.sentMessageInfoMapperProvider = sentMessageInfoMapperProvider;
        this.updatesDataMapperProvider = updatesDataMapperProvider;
        this.updatedMessagesStatusMapperProvider = updatedMessagesStatusMapperProvider;
        this.networkCallExecutorProvider = networkCallExecutorProvider;
    }

    /**
     * Static entry point equal to calling the constructor, keeping the same nine-argument order.
     */
    public static ChatRepositoryImpl_Factory create(Provider apiProvider, Provider unauthorizedApiProvider, Provider userProvider, Provider chatDataMapperProvider, Provider historyDataMapperProvider, Provider sentMessageInfoMapperProvider, Provider updatesDataMapperProvider, Provider updatedMessagesStatusMapperProvider, Provider networkCallExecutorProvider) {
        return new ChatRepositoryImpl_Factory(apiProvider, unauthorizedApiProvider, userProvider, chatDataMapperProvider, historyDataMapperProvider, sentMessageInfoMapperProvider, updatesDataMapperProvider, updatedMessagesStatusMapperProvider, networkCallExecutorProvider);
    }

    /**
     * Lets a caller that already holds the dependencies build a repository without any Providers.
     */
    public static ChatRepositoryImpl newInstance(ChatApi api, UnauthorizedChatApi unauthorizedApi, UserProfileStore user, ChatDataMapper chatDataMapper, HistoryDataMapper historyDataMapper, SentMessageInfoMapper sentMessageInfoMapper, UpdatesDataMapper updatesDataMapper, UpdatedMessagesStatusMapper updatedMessagesStatusMapper, RequestExecutor networkCallExecutor) {
        return new ChatRepositoryImpl(api, unauthorizedApi, user, chatDataMapper, historyDataMapper, sentMessageInfoMapper, updatesDataMapper, updatedMessagesStatusMapper, networkCallExecutor);
    }

    @Override
    public ChatRepositoryImpl get() {
        // Arguments are evaluated left to right, so the Providers are queried in field order; if
        // any get() or cast throws, no repository is built.
        return newInstance((ChatApi) apiProvider.get(), (UnauthorizedChatApi) unauthorizedApiProvider.get(), (UserProfileStore) userProvider.get(), (ChatDataMapper) chatDataMapperProvider.get(), (HistoryDataMapper) historyDataMapperProvider.get(), (SentMessageInfoMapper) sentMessageInfoMapperProvider.get(), (UpdatesDataMapper) updatesDataMapperProvider.get(), (UpdatedMessagesStatusMapper) updatedMessagesStatusMapperProvider.get(), (RequestExecutor) networkCallExecutorProvider.get());
    }
}
