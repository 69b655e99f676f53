/*
 * Supplies the VoipCallsRouter from CallsModule through one shared factory instance that takes no
 * inputs and is held in a lazily initialized nested class.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.di.module;

import com.obsazo.taxi.rides.messenger.voip_calls.ui.navigation.VoipCallsRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CallsModule_ProvideRouterFactory implements Factory {
    @Override
    public VoipCallsRouter get() {
        return provideRouter();
    }

    public static CallsModule_ProvideRouterFactory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Each call asks the module again; the calls component keeps a single router only because it
     * wraps this factory in DoubleCheck.
     */
    public static VoipCallsRouter provideRouter() {
        return (VoipCallsRouter) Preconditions.checkNotNullFromProvides(CallsModule.INSTANCE.provideRouter());
    }

    private static final class InstanceHolder {
        private static final CallsModule_ProvideRouterFactory INSTANCE = new CallsModule_ProvideRouterFactory();
    }
}
