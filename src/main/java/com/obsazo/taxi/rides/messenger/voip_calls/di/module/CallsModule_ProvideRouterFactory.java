package com.obsazo.taxi.rides.messenger.voip_calls.di.module;

import com.obsazo.taxi.rides.messenger.voip_calls.ui.navigation.VoipCallsRouter;

import inject.BindingFactory;
import inject.Checks;

/**
 * Same shared-instance pattern as the navigator holder factory. DaggerCallsComponent passes it
 * through CachedProviders.wrap before use.
 */
public final class CallsModule_ProvideRouterFactory implements BindingFactory {
    @Override
    public VoipCallsRouter get() {
        return provideRouter();
    }

    public static CallsModule_ProvideRouterFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static VoipCallsRouter provideRouter() {
        return (VoipCallsRouter) Checks.requireFromProvides(CallsModule.INSTANCE.provideRouter());
    }

    private static final class InstanceHolder {
        private static final CallsModule_ProvideRouterFactory INSTANCE = new CallsModule_ProvideRouterFactory();
    }
}
