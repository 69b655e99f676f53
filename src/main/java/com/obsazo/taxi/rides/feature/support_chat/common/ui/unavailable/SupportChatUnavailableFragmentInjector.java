/*
 * Gives a SupportChatUnavailableFragment its view model factory by writing it straight into the
 * fragment's viewModelFactory field.
 */
package com.obsazo.taxi.rides.feature.support_chat.common.ui.unavailable;

import com.obsazo.taxi.rides.feature.support_chat.common.ui.unavailable.SupportChatUnavailableViewModel.ViewModelFactory;

import dagger.MembersInjector;

public abstract class SupportChatUnavailableFragmentInjector implements MembersInjector<SupportChatUnavailableFragment> {

    /**
     * Any earlier value is overwritten. The field must stay non-private within this package for
     * the write to compile.
     */
    public static void injectPresenter(final SupportChatUnavailableFragment supportChatUnavailableFragment, final ViewModelFactory factory) {
        supportChatUnavailableFragment.viewModelFactory = factory;
    }
}
