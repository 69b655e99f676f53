/*
 * Supplies a CallFacade that CallFeatureModule builds from five values: a call store, a context, a
 * notification helper, a melbevex listener delegate and a decline-call receiver. get() pulls one
 * value from each provider and hands them to the static provideCallFacade. That method calls the
 * module and turns a null result into a NullPointerException. Nothing is cached, so each get()
 * asks the module again.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.di.module;

import javax.inject.Provider;

import android.content.Context;

import com.obsazo.taxi.rides.messenger.voip_calls.CallFacade;
import com.obsazo.taxi.rides.messenger.voip_calls.data.delegate.MelbevexListenerDelegate;
import com.obsazo.taxi.rides.messenger.voip_calls.data.utils.NotificationHelper;
import com.obsazo.taxi.rides.messenger.voip_calls.ui.call.receiver.DeclineCallActionReceiver;

import store.CallStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CallFeatureModule_ProvideCallFacadeFactory implements Factory {
    /**
     * Raw providers, so get() casts each value, and a provider that supplies the wrong type fails
     * with ClassCastException.
     */
    private final Provider storeProvider;

    private final Provider contextProvider;

    private final Provider notificationHelperProvider;

    private final Provider melbevexListenerDelegateProvider;

    private final Provider declineCallActionReceiverProvider;

    public CallFeatureModule_ProvideCallFacadeFactory(Provider storeProviderParam,
            Provider contextProviderParam,
            Provider notificationHelperProviderParam,
            Provider melbevexListenerDelegateProviderParam,
            Provider declineCallActionReceiverProviderParam) {
        this.storeProvider = storeProviderParam;
        this.contextProvider = contextProviderParam;
        this.notificationHelperProvider = notificationHelperProviderParam;
        this.melbevexListenerDelegateProvider = melbevexListenerDelegateProviderParam;
        this.declineCallActionReceiverProvider = declineCallActionReceiverProviderParam;
    }

    @Override
    public CallFacade get() {
        // Providers are read left to right in the order store, context, helper, delegate,
        // receiver; one that throws stops the ones after it from being read.
        return provideCallFacade((CallStore) storeProvider.get(), (Context) contextProvider.get(), (NotificationHelper) notificationHelperProvider.get(), (MelbevexListenerDelegate) melbevexListenerDelegateProvider.get(), (DeclineCallActionReceiver) declineCallActionReceiverProvider.get());
    }

    public static CallFeatureModule_ProvideCallFacadeFactory create(
            Provider storeProviderParam,
            Provider contextProviderParam,
            Provider notificationHelperProviderParam,
            Provider melbevexListenerDelegateProviderParam,
            Provider declineCallActionReceiverProviderParam) {
        // Adds nothing over the constructor and returns a new factory on each call.
        return new CallFeatureModule_ProvideCallFacadeFactory(storeProviderParam, contextProviderParam, notificationHelperProviderParam, melbevexListenerDelegateProviderParam, declineCallActionReceiverProviderParam);
    }

    /**
     * Static entry for callers that already hold the five values. The module's result passes
     * through Preconditions.requireFromProvides before it is returned.
     */
    public static CallFacade provideCallFacade(CallStore storeParam, Context contextParam,
            NotificationHelper notificationHelperParam, MelbevexListenerDelegate melbevexListenerDelegateParam,
            DeclineCallActionReceiver declineCallActionReceiverParam) {
        return (CallFacade) Preconditions.checkNotNullFromProvides(CallFeatureModule.INSTANCE.provideCallFacade(storeParam, contextParam, notificationHelperParam, melbevexListenerDelegateParam, declineCallActionReceiverParam));
    }
}
