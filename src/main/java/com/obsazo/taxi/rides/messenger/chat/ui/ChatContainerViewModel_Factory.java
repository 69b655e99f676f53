/*
 * Builds ChatContainerViewModel instances by combining five values that the caller passes on each
 * call with a Store and a ChatRouter taken from providers at every get call. Callers never pass
 * the store or the router to get. newInstance takes all seven values explicitly, for use when
 * those collaborators are already in hand.
 */
package com.obsazo.taxi.rides.messenger.chat.ui;

import app.store.Store;

import javax.inject.Provider;

public final class ChatContainerViewModel_Factory {
    private final Provider<ChatRouter> routerProvider;
    private final Provider<Store> storeProvider;

    public ChatContainerViewModel_Factory(Provider<Store> provider, Provider<ChatRouter> provider2) {
        this.storeProvider = provider;
        this.routerProvider = provider2;
    }

    public static ChatContainerViewModel_Factory create(Provider<Store> provider, Provider<ChatRouter> provider2) {
        return new ChatContainerViewModel_Factory(provider, provider2);
    }

    public static ChatContainerViewModel newInstance(int i, String str, boolean z, boolean z2, String str2, Store store, ChatRouter chatRouter) {
        return new ChatContainerViewModel(i, str, z, z2, str2, store, chatRouter);
    }

    public ChatContainerViewModel get(int i, String str, boolean z, boolean z2, String str2) {
        return newInstance(i, str, z, z2, str2, (Store) this.storeProvider.get(), (ChatRouter) this.routerProvider.get());
    }
}
