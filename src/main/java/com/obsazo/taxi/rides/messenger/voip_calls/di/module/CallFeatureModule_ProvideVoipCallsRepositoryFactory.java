/*
 * Builds a VoipCallsRepository from a VoipCallsApi and a UserProfileStore by way of
 * CallFeatureModule. get() reads the API provider and then the user provider, and passes both to
 * the static provideVoipCallsRepository. Nothing is cached between calls.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.di.module;

import javax.inject.Provider;

import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.messenger.voip_calls.data.network.VoipCallsApi;
import com.obsazo.taxi.rides.messenger.voip_calls.domain.repository.VoipCallsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CallFeatureModule_ProvideVoipCallsRepositoryFactory implements Factory {
    private final Provider voipCallsApiProvider;

    /**
     * Its value must be a UserProfileStore, because get() casts it to one.
     */
    private final Provider userProvider;

    public CallFeatureModule_ProvideVoipCallsRepositoryFactory(
            Provider voipCallsApiProviderParam,
            Provider userProviderParam) {
        this.voipCallsApiProvider = voipCallsApiProviderParam;
        this.userProvider = userProviderParam;
    }

    @Override
    public VoipCallsRepository get() {
        return provideVoipCallsRepository((VoipCallsApi) voipCallsApiProvider.get(), (UserProfileStore) userProvider.get());
    }

    public static CallFeatureModule_ProvideVoipCallsRepositoryFactory create(
            Provider voipCallsApiProviderParam,
            Provider userProviderParam) {
        return new CallFeatureModule_ProvideVoipCallsRepositoryFactory(voipCallsApiProviderParam, userProviderParam);
    }

    public static VoipCallsRepository provideVoipCallsRepository(VoipCallsApi voipCallsApiParam,
            UserProfileStore userParam) {
        // A null from the module throws NullPointerException, and each call asks the module anew.
        return (VoipCallsRepository) Preconditions.checkNotNullFromProvides(CallFeatureModule.INSTANCE.provideVoipCallsRepository(voipCallsApiParam, userParam));
    }
}
