/*
 * Assigns a ChatUnavailableFragment its ChatUnavailableViewModel.Factory, taken from the held
 * provider once per injectMembers call. The static injectViewModelFactory only sets the field. It
 * can therefore be called with any factory instance, without going through a provider at all.
 */
package com.obsazo.taxi.rides.messenger.chat.ui.unavailable;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ChatUnavailableFragment_MembersInjector implements MembersInjector<ChatUnavailableFragment> {
    private final Provider<ChatUnavailableViewModel.Factory> viewModelFactoryProvider;

    public ChatUnavailableFragment_MembersInjector(Provider<ChatUnavailableViewModel.Factory> provider) {
        this.viewModelFactoryProvider = provider;
    }

    public static MembersInjector<ChatUnavailableFragment> create(Provider<ChatUnavailableViewModel.Factory> provider) {
        return new ChatUnavailableFragment_MembersInjector(provider);
    }

    public void injectMembers(ChatUnavailableFragment chatUnavailableFragment) {
        injectViewModelFactory(chatUnavailableFragment, (ChatUnavailableViewModel.Factory) this.viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(ChatUnavailableFragment chatUnavailableFragment, ChatUnavailableViewModel.Factory factory) {
        chatUnavailableFragment.viewModelFactory = factory;
    }
}
