/*
 * Implements ChatUnavailableViewModel.Factory by passing the four per-call arguments straight to a
 * wrapped ChatUnavailableViewModel_Factory, which supplies the router and phone caller. Each
 * static creator wraps a new adapter in an InstanceFactory, so every get on the returned provider
 * yields that one adapter. The two creators differ only in returning a javax or a dagger.internal
 * Provider.
 */
package com.obsazo.taxi.rides.messenger.chat.ui.unavailable;

import javax.inject.Provider;

import dagger.internal.InstanceFactory;

public final class ChatUnavailableViewModel_Factory_Impl implements ChatUnavailableViewModel.Factory {
    private final ChatUnavailableViewModel_Factory delegateFactory;

    ChatUnavailableViewModel_Factory_Impl(ChatUnavailableViewModel_Factory chatUnavailableViewModel_Factory) {
        this.delegateFactory = chatUnavailableViewModel_Factory;
    }

    public static Provider<ChatUnavailableViewModel.Factory> create(ChatUnavailableViewModel_Factory chatUnavailableViewModel_Factory) {
        return InstanceFactory.create(new ChatUnavailableViewModel_Factory_Impl(chatUnavailableViewModel_Factory));
    }

    public static dagger.internal.Provider<ChatUnavailableViewModel.Factory> createFactoryProvider(ChatUnavailableViewModel_Factory chatUnavailableViewModel_Factory) {
        return InstanceFactory.create(new ChatUnavailableViewModel_Factory_Impl(chatUnavailableViewModel_Factory));
    }

    @Override
    public ChatUnavailableViewModel get(String str, String str2, boolean z, String str3) {
        return this.delegateFactory.get(str, str2, z, str3);
    }
}
