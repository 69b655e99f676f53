/*
 * Supplies a DeclineCallActionReceiver by reading a call store from its provider on each get() and
 * passing it to CallFeatureModule.provideDeclineCallActionReceiver. No result is cached, so every
 * get() yields whatever the module returns for that call.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.di.module;

import javax.inject.Provider;

import com.obsazo.taxi.rides.messenger.voip_calls.ui.call.receiver.DeclineCallActionReceiver;

import store.CallStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CallFeatureModule_ProvideDeclineCallActionReceiverFactory implements Factory {
    private final Provider storeProvider;

    public CallFeatureModule_ProvideDeclineCallActionReceiverFactory(
            Provider storeProviderParam) {
        this.storeProvider = storeProviderParam;
    }

    @Override
    public DeclineCallActionReceiver get() {
        return provideDeclineCallActionReceiver((CallStore) storeProvider.get());
    }

    public static CallFeatureModule_ProvideDeclineCallActionReceiverFactory create(
            Provider storeProviderParam) {
        return new CallFeatureModule_ProvideDeclineCallActionReceiverFactory(storeProviderParam);
    }

    public static DeclineCallActionReceiver provideDeclineCallActionReceiver(
            CallStore storeParam) {
        // A null from the module throws NullPointerException here instead of reaching the caller.
        return (DeclineCallActionReceiver) Preconditions.checkNotNullFromProvides(CallFeatureModule.INSTANCE.provideDeclineCallActionReceiver(storeParam));
    }
}
