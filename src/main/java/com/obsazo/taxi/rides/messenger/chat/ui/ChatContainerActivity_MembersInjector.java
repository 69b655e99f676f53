/*
 * Sets two fields on a ChatContainerActivity: the view-model factory and the Cicerone
 * NavigatorHolder. Both providers are stored at construction. Each injectMembers call asks each
 * provider once, assigning the factory first and the holder second. The static inject methods let
 * a caller set either field on its own.
 */
package com.obsazo.taxi.rides.messenger.chat.ui;

import javax.inject.Provider;

import com.github.terrakok.cicerone.NavigatorHolder;

import dagger.MembersInjector;

public final class ChatContainerActivity_MembersInjector implements MembersInjector<ChatContainerActivity> {
    private final Provider<NavigatorHolder> navigatorHolderProvider;
    private final Provider<ChatContainerViewModel.Factory> viewModelFactoryProvider;

    /**
     * The argument order is factory, then holder, which is the reverse of the field declarations.
     * create passes them through in that same order.
     */
    public ChatContainerActivity_MembersInjector(Provider<ChatContainerViewModel.Factory> provider, Provider<NavigatorHolder> provider2) {
        this.viewModelFactoryProvider = provider;
        this.navigatorHolderProvider = provider2;
    }

    public static MembersInjector<ChatContainerActivity> create(Provider<ChatContainerViewModel.Factory> provider, Provider<NavigatorHolder> provider2) {
        return new ChatContainerActivity_MembersInjector(provider, provider2);
    }

    public void injectMembers(ChatContainerActivity chatContainerActivity) {
        injectViewModelFactory(chatContainerActivity, (ChatContainerViewModel.Factory) this.viewModelFactoryProvider.get());
        injectNavigatorHolder(chatContainerActivity, (NavigatorHolder) this.navigatorHolderProvider.get());
    }

    public static void injectNavigatorHolder(ChatContainerActivity chatContainerActivity, NavigatorHolder navigatorHolder) {
        chatContainerActivity.navigatorHolder = navigatorHolder;
    }

    public static void injectViewModelFactory(ChatContainerActivity chatContainerActivity, ChatContainerViewModel.Factory factory) {
        chatContainerActivity.viewModelFactory = factory;
    }
}
