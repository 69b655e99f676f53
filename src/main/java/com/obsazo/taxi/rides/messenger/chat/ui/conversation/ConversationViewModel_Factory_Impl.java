/*
 * Lets holders of the ConversationViewModel.Factory interface build view models by passing only
 * the five per-call values. get forwards them unchanged to the wrapped
 * ConversationViewModel_Factory, which adds the injected collaborators. create and
 * createFactoryProvider each build a new adapter and wrap it in an InstanceFactory; they differ
 * only in the declared Provider type.
 */
package com.obsazo.taxi.rides.messenger.chat.ui.conversation;

import javax.inject.Provider;

import dagger.internal.InstanceFactory;

public final class ConversationViewModel_Factory_Impl implements ConversationViewModel.Factory {
    private final ConversationViewModel_Factory delegateFactory;

    ConversationViewModel_Factory_Impl(ConversationViewModel_Factory conversationViewModel_Factory) {
        this.delegateFactory = conversationViewModel_Factory;
    }

    public static Provider<ConversationViewModel.Factory> create(ConversationViewModel_Factory conversationViewModel_Factory) {
        return InstanceFactory.create(new ConversationViewModel_Factory_Impl(conversationViewModel_Factory));
    }

    public static dagger.internal.Provider<ConversationViewModel.Factory> createFactoryProvider(ConversationViewModel_Factory conversationViewModel_Factory) {
        return InstanceFactory.create(new ConversationViewModel_Factory_Impl(conversationViewModel_Factory));
    }

    @Override
    public ConversationViewModel get(int i, String str, boolean z, boolean z2, String str2) {
        return this.delegateFactory.get(i, str, z, z2, str2);
    }
}
