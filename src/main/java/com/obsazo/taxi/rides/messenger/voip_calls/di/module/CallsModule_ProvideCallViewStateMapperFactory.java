/*
 * Supplies a CallViewStateMapper that CallsModule makes from a ResourceManager, read from its
 * provider on every get(). In the calls component, the provider passed in reads the resource
 * manager from the core dependencies. That component does not wrap this factory in DoubleCheck.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.di.module;

import javax.inject.Provider;

import com.obsazo.taxi.rides.messenger.voip_calls.ui.call.CallViewStateMapper;

import na.ResourceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CallsModule_ProvideCallViewStateMapperFactory implements Factory {
    private final Provider resourceManagerProvider;

    public CallsModule_ProvideCallViewStateMapperFactory(
            Provider resourceManagerProviderParam) {
        this.resourceManagerProvider = resourceManagerProviderParam;
    }

    @Override
    public CallViewStateMapper get() {
        return provideCallViewStateMapper((ResourceManager) resourceManagerProvider.get());
    }

    public static CallsModule_ProvideCallViewStateMapperFactory create(
            Provider resourceManagerProviderParam) {
        return new CallsModule_ProvideCallViewStateMapperFactory(resourceManagerProviderParam);
    }

    public static CallViewStateMapper provideCallViewStateMapper(
            ResourceManager resourceManagerParam) {
        // Rejects a null mapper from the module with NullPointerException.
        return (CallViewStateMapper) Preconditions.checkNotNullFromProvides(CallsModule.INSTANCE.provideCallViewStateMapper(resourceManagerParam));
    }
}
