/*
 * Builds a VoipCallsRepository from a VoipCallsApi and a UserProfileStore, like the
 * CallFeatureModule factory of the same shape, but delegates to CallsModule instead. get() reads
 * the API provider and then the user provider, casts both and calls the static
 * provideVoipCallsRepository. No value is cached.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.di.module;

import javax.inject.Provider;

import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.messenger.voip_calls.data.network.VoipCallsApi;
import com.obsazo.taxi.rides.messenger.voip_calls.domain.repository.VoipCallsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CallsModule_ProvideVoipCallsRepositoryFactory implements Factory {
    private final Provider voipCallsApiProvider;

    /**
     * This provider must yield a UserProfileStore.
     */
    private final Provider userProvider;

    public CallsModule_ProvideVoipCallsRepositoryFactory(
            Provider voipCallsApiProviderParam,
            Provider userProviderParam) {
        this.voipCallsApiProvider = voipCallsApiProviderParam;
        this.userProvider = userProviderParam;
    }

    @Override
    public VoipCallsRepository get() {
        // Because the fields are raw Provider, a provider that supplies another type fails at
        // these casts with ClassCastException.
        return provideVoipCallsRepository((VoipCallsApi) voipCallsApiProvider.get(), (UserProfileStore) userProvider.get());
    }

    public static CallsModule_ProvideVoipCallsRepositoryFactory create(
            Provider voipCallsApiProviderParam,
            Provider userProviderParam) {
        return new CallsModule_ProvideVoipCallsRepositoryFactory(voipCallsApiProviderParam, userProviderParam);
    }

    /**
     * The result passes through Preconditions.requireFromProvides before it is returned.
     */
    public static VoipCallsRepository provideVoipCallsRepository(VoipCallsApi voipCallsApiParam,
            UserProfileStore userParam) {
        return (VoipCallsRepository) Preconditions.checkNotNullFromProvides(CallsModule.INSTANCE.provideVoipCallsRepository(voipCallsApiParam, userParam));
    }
}
