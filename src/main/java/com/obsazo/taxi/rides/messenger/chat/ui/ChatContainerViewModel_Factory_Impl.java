/*
 * Adapts ChatContainerViewModel_Factory to the ChatContainerViewModel.Factory interface, so code
 * holding the interface supplies only the five runtime arguments. Each static creator wraps one
 * new adapter in an InstanceFactory, whose provider returns that same adapter on every get. The
 * two creators differ only in the Provider type they declare.
 */
package com.obsazo.taxi.rides.messenger.chat.ui;

import javax.inject.Provider;

import dagger.internal.InstanceFactory;

public final class ChatContainerViewModel_Factory_Impl implements ChatContainerViewModel.Factory {
    private final ChatContainerViewModel_Factory delegateFactory;

    ChatContainerViewModel_Factory_Impl(ChatContainerViewModel_Factory chatContainerViewModel_Factory) {
        this.delegateFactory = chatContainerViewModel_Factory;
    }

    public static Provider<ChatContainerViewModel.Factory> create(ChatContainerViewModel_Factory chatContainerViewModel_Factory) {
        return InstanceFactory.create(new ChatContainerViewModel_Factory_Impl(chatContainerViewModel_Factory));
    }

    public static dagger.internal.Provider<ChatContainerViewModel.Factory> createFactoryProvider(ChatContainerViewModel_Factory chatContainerViewModel_Factory) {
        return InstanceFactory.create(new ChatContainerViewModel_Factory_Impl(chatContainerViewModel_Factory));
    }

    @Override
    public ChatContainerViewModel get(int i, String str, boolean z, boolean z2, String str2) {
        return this.delegateFactory.get(i, str, z, z2, str2);
    }
}
