/*
 * Adapts an UnavailableStateFactory to the SupportChatUnavailableViewModel ViewModelFactory
 * interface. provider wraps one adapter in an InstanceFactory, and create forwards the two strings
 * to the wrapped factory's get method and returns that result.
 */
package com.obsazo.taxi.rides.feature.support_chat.common.ui.unavailable;

import support.chat.state.UnavailableStateFactory;

import com.obsazo.taxi.rides.feature.support_chat.common.ui.unavailable.SupportChatUnavailableViewModel.ViewModelFactory;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class SupportChatUnavailablePresenterFactory implements ViewModelFactory {

    /**
     * Assigned once in the constructor, and every create call uses it.
     */
    private final UnavailableStateFactory repository;

    SupportChatUnavailablePresenterFactory(final UnavailableStateFactory chatUnavailablePresenter) {
        repository = chatUnavailablePresenter;
    }

    /**
     * The returned provider keeps handing back the single adapter built in this call.
     */
    public static Provider provider(final UnavailableStateFactory chatUnavailablePresenter) {
        return InstanceFactory.create(new SupportChatUnavailablePresenterFactory(chatUnavailablePresenter));
    }

    @Override
    public SupportChatUnavailableViewModel create(final String supportPhoneNumber, final String orderId) {
        return repository.get(supportPhoneNumber, orderId);
    }
}
