/*
 * Turns a Retrofit.Builder and the messenger preferences repository into a VoipCallsApi through
 * CallFeatureModule. get() reads both providers and calls the static provideVoipCallsApi, which
 * callers already holding both values can use directly. Each get() builds through the module
 * again, with no caching.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.di.module;

import javax.inject.Provider;

import retrofit2.Retrofit;

import com.obsazo.taxi.rides.messenger.common.data.MessengerPreferencesRepository;
import com.obsazo.taxi.rides.messenger.voip_calls.data.network.VoipCallsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds VoipCallsApi from a Retrofit.Builder and the messenger preferences repository. The
 * provider stored as retrofitProvider must supply a Retrofit.Builder, or the cast in get() fails
 * with ClassCastException.
 */
public final class CallFeatureModule_ProvideVoipCallsApiFactory implements Factory {
    private final Provider retrofitProvider;

    private final Provider messengerPreferencesRepositoryProvider;

    public CallFeatureModule_ProvideVoipCallsApiFactory(Provider retrofitProviderParam,
            Provider messengerPreferencesRepositoryProviderParam) {
        this.retrofitProvider = retrofitProviderParam;
        this.messengerPreferencesRepositoryProvider = messengerPreferencesRepositoryProviderParam;
    }

    @Override
    public VoipCallsApi get() {
        // The builder is read before the repository, so if the builder's provider throws, the
        // repository provider is never read.
        return provideVoipCallsApi((Retrofit.Builder) retrofitProvider.get(), (MessengerPreferencesRepository) messengerPreferencesRepositoryProvider.get());
    }

    public static CallFeatureModule_ProvideVoipCallsApiFactory create(
            Provider retrofitProviderParam,
            Provider messengerPreferencesRepositoryProviderParam) {
        return new CallFeatureModule_ProvideVoipCallsApiFactory(retrofitProviderParam, messengerPreferencesRepositoryProviderParam);
    }

    public static VoipCallsApi provideVoipCallsApi(Retrofit.Builder retrofitParam,
            MessengerPreferencesRepository messengerPreferencesRepositoryParam) {
        // The module's return value is checked for null, which throws NullPointerException rather
        // than handing back a missing API.
        return (VoipCallsApi) Preconditions.checkNotNullFromProvides(CallFeatureModule.INSTANCE.provideVoipCallsApi(retrofitParam, messengerPreferencesRepositoryParam));
    }
}
