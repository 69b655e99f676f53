/*
 * Fills two fields of a SupportChatFragment: the view model factory, and a BackHandler kept as
 * router. Each has its own static method.
 */
package com.obsazo.taxi.rides.feature.support_chat.common.ui.main;

import app.navigation.BackHandler;

import com.obsazo.taxi.rides.feature.support_chat.common.ui.main.SupportChatViewModel.SupportChatViewModelFactory;

import dagger.MembersInjector;

public abstract class SupportChatFragmentInjector implements MembersInjector<SupportChatFragment> {

    /**
     * Assigns viewModelFactory with no checks. It does not depend on injectDependency having run
     * first.
     */
    public static void injectPresenter(final SupportChatFragment supportChatFragment, final SupportChatViewModelFactory factory) {
        supportChatFragment.viewModelFactory = factory;
    }

    /**
     * Stores the BackHandler in the router field. Without this call that field is not set here.
     */
    public static void injectDependency(final SupportChatFragment supportChatFragment, final BackHandler router) {
        supportChatFragment.router = router;
    }
}
