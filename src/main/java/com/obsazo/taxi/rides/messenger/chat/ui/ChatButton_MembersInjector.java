/*
 * Fills the chatInteractor field of an existing ChatButton. injectMembers pulls one ChatInteractor
 * from the held Provider and hands it to the static injectChatInteractor, which only assigns the
 * field and can also be called directly with an instance already in hand.
 */
package com.obsazo.taxi.rides.messenger.chat.ui;

import javax.inject.Provider;

import com.obsazo.taxi.rides.messenger.chat.interactor.ChatInteractor;

import dagger.MembersInjector;

public final class ChatButton_MembersInjector implements MembersInjector<ChatButton> {
    private final Provider<ChatInteractor> chatInteractorProvider;

    public ChatButton_MembersInjector(Provider<ChatInteractor> provider) {
        this.chatInteractorProvider = provider;
    }

    public static MembersInjector<ChatButton> create(Provider<ChatInteractor> provider) {
        return new ChatButton_MembersInjector(provider);
    }

    public void injectMembers(ChatButton chatButton) {
        // get() is called again on each injection, so whether two buttons share one interactor
        // depends on how the provider is scoped.
        injectChatInteractor(chatButton, (ChatInteractor) this.chatInteractorProvider.get());
    }

    public static void injectChatInteractor(ChatButton chatButton, ChatInteractor chatInteractor) {
        chatButton.chatInteractor = chatInteractor;
    }
}
