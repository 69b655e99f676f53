/*
 * Adapts a ChatStateFactory to the SupportChatViewModelFactory interface. provider wraps one
 * adapter in an InstanceFactory, and createViewModel passes each order id to the wrapped factory's
 * get method and returns that result.
 */
package com.obsazo.taxi.rides.feature.support_chat.common.ui.main;

import state.ChatStateFactory;

import com.obsazo.taxi.rides.feature.support_chat.common.ui.main.SupportChatViewModel.SupportChatViewModelFactory;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class SupportChatPresenterFactory implements SupportChatViewModelFactory {

    /**
     * Set once by the constructor and shared by all createViewModel calls.
     */
    private final ChatStateFactory repository;

    SupportChatPresenterFactory(final ChatStateFactory chatAssistedPresenter) {
        repository = chatAssistedPresenter;
    }

    /**
     * The adapter is built here, and the provider returns that same instance every time.
     */
    public static Provider provider(final ChatStateFactory chatAssistedPresenter) {
        return InstanceFactory.create(new SupportChatPresenterFactory(chatAssistedPresenter));
    }

    @Override
    public SupportChatViewModel createViewModel(final String orderId) {
        return repository.get(orderId);
    }
}
