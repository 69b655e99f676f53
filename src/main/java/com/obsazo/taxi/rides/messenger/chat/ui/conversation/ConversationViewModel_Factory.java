/*
 * Creates ConversationViewModel objects from five values given per call plus six collaborators:
 * chat interactor, router, store, state mapper, user profile store and proxy call service. The
 * providers are captured once in the constructor. Each get call asks every provider for a value
 * and forwards everything to newInstance, which calls the view-model constructor with the
 * arguments in that same order.
 */
package com.obsazo.taxi.rides.messenger.chat.ui.conversation;

import app.store.Store;

import javax.inject.Provider;

import call.proxy.ProxyCallService;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.messenger.chat.interactor.ChatInteractor;
import com.obsazo.taxi.rides.messenger.chat.ui.ChatRouter;

public final class ConversationViewModel_Factory {
    private final Provider<ChatInteractor> chatInteractorProvider;
    private final Provider<ProxyCallService> proxyCallManagerApiProvider;
    private final Provider<ChatRouter> routerProvider;
    private final Provider<ConversationViewStateMapper> stateMapperProvider;
    private final Provider<Store> storeProvider;
    private final Provider<UserProfileStore> userProvider;

    /**
     * The parameter order is interactor, router, store, mapper, user store, then proxy service.
     * Any caller of the constructor or of create must follow this order, and each slot has a
     * distinct type.
     */
    public ConversationViewModel_Factory(Provider<ChatInteractor> provider, Provider<ChatRouter> provider2, Provider<Store> provider3, Provider<ConversationViewStateMapper> provider4, Provider<UserProfileStore> provider5, Provider<ProxyCallService> provider6) {
        this.chatInteractorProvider = provider;
        this.routerProvider = provider2;
        this.storeProvider = provider3;
        this.stateMapperProvider = provider4;
        this.userProvider = provider5;
        this.proxyCallManagerApiProvider = provider6;
    }

    public static ConversationViewModel_Factory create(Provider<ChatInteractor> provider, Provider<ChatRouter> provider2, Provider<Store> provider3, Provider<ConversationViewStateMapper> provider4, Provider<UserProfileStore> provider5, Provider<ProxyCallService> provider6) {
        return new ConversationViewModel_Factory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static ConversationViewModel newInstance(int i, String str, boolean z, boolean z2, String str2, ChatInteractor chatInteractor, ChatRouter chatRouter, Store store, ConversationViewStateMapper conversationViewStateMapper, UserProfileStore userProfileStore, ProxyCallService proxyCallService) {
        return new ConversationViewModel(i, str, z, z2, str2, chatInteractor, chatRouter, store, conversationViewStateMapper, userProfileStore, proxyCallService);
    }

    public ConversationViewModel get(int i, String str, boolean z, boolean z2, String str2) {
        // Java evaluates arguments left to right, so the six providers are read in argument order.
        // Any provider whose get has side effects runs them in that order on every call.
        return newInstance(i, str, z, z2, str2, (ChatInteractor) this.chatInteractorProvider.get(), (ChatRouter) this.routerProvider.get(), (Store) this.storeProvider.get(), (ConversationViewStateMapper) this.stateMapperProvider.get(), (UserProfileStore) this.userProvider.get(), (ProxyCallService) this.proxyCallManagerApiProvider.get());
    }
}
