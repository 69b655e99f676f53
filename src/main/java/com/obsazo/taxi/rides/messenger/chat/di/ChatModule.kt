/*
 * Builds the chat screen's object graph: the Retrofit-backed APIs, a repository that combines them
 * with mappers and the user profile, the reducer and middlewares of the MVI store, and Cicerone
 * navigation. Bindings marked ComponentScope live as long as one ChatComponent, and every other
 * binding is created anew at each injection point. The store starts from a default ChatState and
 * sends its effects through a ChatCommandPublisher.
 */
package com.obsazo.taxi.rides.messenger.chat.di

import app.coroutines.RequestExecutor
import app.di2.ComponentScope
import app.ride.api.ResourceProvider
import app.store.Store
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.messenger.chat.data.ChatApi
import com.obsazo.taxi.rides.messenger.chat.data.ChatRepository
import com.obsazo.taxi.rides.messenger.chat.data.ChatRepositoryImpl
import com.obsazo.taxi.rides.messenger.chat.data.UnauthorizedChatApi
import com.obsazo.taxi.rides.messenger.chat.data.mapper.ChatDataMapper
import com.obsazo.taxi.rides.messenger.chat.data.mapper.HistoryDataMapper
import com.obsazo.taxi.rides.messenger.chat.data.mapper.SentMessageInfoMapper
import com.obsazo.taxi.rides.messenger.chat.data.mapper.UpdatedMessagesStatusMapper
import com.obsazo.taxi.rides.messenger.chat.data.mapper.UpdatesDataMapper
import com.obsazo.taxi.rides.messenger.chat.domain.UuidGenerator
import com.obsazo.taxi.rides.messenger.chat.domain.UuidGeneratorImpl
import com.obsazo.taxi.rides.messenger.chat.interactor.ChatInteractor
import com.obsazo.taxi.rides.messenger.chat.mvi.ChatCommandPublisher
import com.obsazo.taxi.rides.messenger.chat.mvi.ChatReducer
import com.obsazo.taxi.rides.messenger.chat.mvi.ChatState
import com.obsazo.taxi.rides.messenger.chat.mvi.middleware.ChatScreenMiddleware
import com.obsazo.taxi.rides.messenger.chat.mvi.middleware.ConversationMiddleware
import com.obsazo.taxi.rides.messenger.chat.ui.ChatRouter
import com.obsazo.taxi.rides.messenger.chat.ui.conversation.ConversationViewStateMapper
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit
import qualifiers.AuthorizedRetrofit
import qualifiers.UnauthorizedRetrofit

@Module
internal class ChatModule {
    /**
     * The qualifier picks the authorized Retrofit; ChatApi calls go through it.
     */
    @Provides
    fun provideChatApi(@AuthorizedRetrofit retrofit: Retrofit): ChatApi {
        return retrofit.create(ChatApi::class.java)
    }

    /**
     * The unauthorized Retrofit backs calls made without the authorized setup.
     */
    @Provides
    fun provideUnauthorizedChatApi(@UnauthorizedRetrofit retrofit: Retrofit): UnauthorizedChatApi {
        return retrofit.create(UnauthorizedChatApi::class.java)
    }

    /**
     * Not scoped, so each request builds a new reducer; in this module only the scoped store asks
     * for one.
     */
    @Provides
    fun provideChatReducer(
        resourceManagerApi: ResourceProvider
    ): ChatReducer {
        return ChatReducer(resourceManagerApi)
    }

    /**
     * These two take no dependencies and are not scoped, so each request constructs a fresh
     * instance.
     */
    @Provides
    fun provideConversationViewStateMapper(): ConversationViewStateMapper {
        return ConversationViewStateMapper()
    }

    @Provides
    fun provideChatScreenMiddleware(): ChatScreenMiddleware {
        return ChatScreenMiddleware()
    }

    @Provides
    fun provideUuidGenerator() : UuidGenerator {
        // UuidGeneratorImpl is referenced as a Kotlin object with no constructor call, so every
        // injection gets the same instance even without a scope.
        return UuidGeneratorImpl
    }


    /**
     * Arguments are passed by position, so their order must match ConversationMiddleware's
     * constructor when either side changes.
     */
    @Provides
    fun provideConversationMiddleware(
        chatRepository: ChatRepository,
        chatInteractor: ChatInteractor,
        user: UserProfileStore,
        resourceManagerApi: ResourceProvider,
        uuidGenerator: UuidGenerator
    ): ConversationMiddleware {
        return ConversationMiddleware(
            chatRepository, chatInteractor, user, resourceManagerApi, uuidGenerator
        )
    }

    /**
     * Scoped, so every injection inside one ChatComponent shares a single Store and its state. The
     * list puts ChatScreenMiddleware ahead of ConversationMiddleware.
     */
    @Provides
    @ComponentScope
    fun provideChatStore(
        chatScreenMiddleware: ChatScreenMiddleware,
        conversationMiddleware: ConversationMiddleware,
        reducer: ChatReducer
    ) = Store(
        initialState = ChatState(),
        reducer = reducer,
        middlewares = listOf(chatScreenMiddleware, conversationMiddleware),
        effectMapper = ChatCommandPublisher()
    )

    /**
     * Scoped, so the router and the navigator holder below come from the same Cicerone. With
     * separate instances, router commands would reach no attached navigator.
     */
    @Provides
    @ComponentScope
    fun provideCicerone(): Cicerone<ChatRouter> = Cicerone.create(ChatRouter())

    @Provides
    @ComponentScope
    fun provideRouter(cicerone: Cicerone<ChatRouter>): ChatRouter = cicerone.router

    @Provides
    @ComponentScope
    fun provideNavigatorHolder(cicerone: Cicerone<ChatRouter>): NavigatorHolder =
        cicerone.getNavigatorHolder()

    /**
     * Not scoped, so each injection point gets a new ChatRepositoryImpl. Named arguments tie each
     * mapper to its parameter, so reordering them here changes nothing.
     */
    @Provides
    fun provideChatRepository(
        chatApi: ChatApi,
        unauthorizedChatApi: UnauthorizedChatApi,
        user: UserProfileStore,
        chatDataMapper: ChatDataMapper,
        historyDataMapper: HistoryDataMapper,
        sentMessageInfoMapper: SentMessageInfoMapper,
        updatesDataMapper: UpdatesDataMapper,
        updatedMessagesStatusMapper: UpdatedMessagesStatusMapper,
        networkCallExecutor: RequestExecutor
    ): ChatRepository {
        return ChatRepositoryImpl(
            api = chatApi,
            unauthorizedApi = unauthorizedChatApi,
            user = user,
            chatDataMapper = chatDataMapper,
            historyDataMapper = historyDataMapper,
            sentMessageInfoMapper = sentMessageInfoMapper,
            updatesDataMapper = updatesDataMapper,
            updatedMessagesStatusMapper = updatedMessagesStatusMapper,
            networkCallExecutor = networkCallExecutor
        )
    }


}
