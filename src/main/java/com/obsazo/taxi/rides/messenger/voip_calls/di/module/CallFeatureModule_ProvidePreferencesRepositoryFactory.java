package com.obsazo.taxi.rides.messenger.voip_calls.di.module;

import javax.inject.Provider;

import android.content.Context;

import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.repository.MelbevexPreferencesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a MelbevexPreferencesRepository built from a Context. The context is taken from its
 * provider on each get(), and the module is asked for a repository each time.
 */
public final class CallFeatureModule_ProvidePreferencesRepositoryFactory implements Factory {
    private final Provider contextProvider;

    public CallFeatureModule_ProvidePreferencesRepositoryFactory(
            Provider contextProviderParam) {
        this.contextProvider = contextProviderParam;
    }

    @Override
    public MelbevexPreferencesRepository get() {
        return providePreferencesRepository((Context) contextProvider.get());
    }

    public static CallFeatureModule_ProvidePreferencesRepositoryFactory create(
            Provider contextProviderParam) {
        return new CallFeatureModule_ProvidePreferencesRepositoryFactory(contextProviderParam);
    }

    /**
     * The module result is returned only after Preconditions.requireFromProvides.
     */
    public static MelbevexPreferencesRepository providePreferencesRepository(
            Context contextParam) {
        return (MelbevexPreferencesRepository) Preconditions.checkNotNullFromProvides(CallFeatureModule.INSTANCE.providePreferencesRepository(contextParam));
    }
}
