/*
 * Produces ChatUnavailableViewModel objects from three strings and a boolean supplied on each
 * call. It adds a ChatRouter and a PhoneCaller, both fetched from providers on every get.
 * newInstance takes all arguments explicitly and calls the constructor in the order str, str2, z,
 * str3, router, caller, so that order must match the view-model constructor.
 */
package com.obsazo.taxi.rides.messenger.chat.ui.unavailable;

import app.ride.api.PhoneCaller;

import javax.inject.Provider;

import com.obsazo.taxi.rides.messenger.chat.ui.ChatRouter;

public final class ChatUnavailableViewModel_Factory {
    private final Provider<PhoneCaller> nativeCallManagerProvider;
    private final Provider<ChatRouter> routerProvider;

    public ChatUnavailableViewModel_Factory(Provider<ChatRouter> provider, Provider<PhoneCaller> provider2) {
        this.routerProvider = provider;
        this.nativeCallManagerProvider = provider2;
    }

    public static ChatUnavailableViewModel_Factory create(Provider<ChatRouter> provider, Provider<PhoneCaller> provider2) {
        return new ChatUnavailableViewModel_Factory(provider, provider2);
    }

    public static ChatUnavailableViewModel newInstance(String str, String str2, boolean z, String str3, ChatRouter chatRouter, PhoneCaller phoneCaller) {
        return new ChatUnavailableViewModel(str, str2, z, str3, chatRouter, phoneCaller);
    }

    public ChatUnavailableViewModel get(String str, String str2, boolean z, String str3) {
        return newInstance(str, str2, z, str3, (ChatRouter) this.routerProvider.get(), (PhoneCaller) this.nativeCallManagerProvider.get());
    }
}
