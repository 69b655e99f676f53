/*
 * Sets a ConversationFragment's view-model factory and its PhoneCaller, which is stored in the
 * field nativeCallManager. injectMembers reads each provider once per call, the factory first and
 * then the caller. It hands each value to a static setter that does nothing but assign the field.
 */
package com.obsazo.taxi.rides.messenger.chat.ui.conversation;

import app.ride.api.PhoneCaller;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ConversationFragment_MembersInjector implements MembersInjector<ConversationFragment> {
    private final Provider<PhoneCaller> nativeCallManagerProvider;
    private final Provider<ConversationViewModel.Factory> viewModelFactoryProvider;

    /**
     * The first provider feeds the factory and the second feeds the phone caller. Their generic
     * types differ, so swapping them at the create call would fail to compile.
     */
    public ConversationFragment_MembersInjector(Provider<ConversationViewModel.Factory> provider, Provider<PhoneCaller> provider2) {
        this.viewModelFactoryProvider = provider;
        this.nativeCallManagerProvider = provider2;
    }

    public static MembersInjector<ConversationFragment> create(Provider<ConversationViewModel.Factory> provider, Provider<PhoneCaller> provider2) {
        return new ConversationFragment_MembersInjector(provider, provider2);
    }

    public void injectMembers(ConversationFragment conversationFragment) {
        injectViewModelFactory(conversationFragment, (ConversationViewModel.Factory) this.viewModelFactoryProvider.get());
        injectNativeCallManager(conversationFragment, (PhoneCaller) this.nativeCallManagerProvider.get());
    }

    public static void injectNativeCallManager(ConversationFragment conversationFragment, PhoneCaller phoneCaller) {
        conversationFragment.nativeCallManager = phoneCaller;
    }

    public static void injectViewModelFactory(ConversationFragment conversationFragment, ConversationViewModel.Factory factory) {
        conversationFragment.viewModelFactory = factory;
    }
}
