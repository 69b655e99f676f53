package com.obsazo.taxi.rides.feature.support_chat.common.ui.main;

import state.ClientOrderAcceptedView;

import com.obsazo.taxi.rides.feature.support_chat.common.ui.main.SupportChatViewModel.Factory;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

/**
 * Implements createViewModel rather than create, passing orderId through unchanged.
 */
public final class SupportChatPresenterFactory implements Factory {

    private final ClientOrderAcceptedView repository;

    SupportChatPresenterFactory(final ClientOrderAcceptedView chatAssistedPresenter) {
        repository = chatAssistedPresenter;
    }

    /**
     * Each request on the provider returns this same factory.
     */
    public static Provider provider(final ClientOrderAcceptedView chatAssistedPresenter) {
        return InstanceFactory.create(new SupportChatPresenterFactory(chatAssistedPresenter));
    }

    @Override
    public SupportChatViewModel createViewModel(final String orderId) {
        return repository.get(orderId);
    }
}
