/*
 * Dagger factory that assembles a RequestSigner from a NonceGenerator and a ClientSecretProvider
 * by calling RetrofitApiModule.provideSignDataProvider. get() fetches both from their providers on
 * each call and hands them to the static provideRequestSigner, which turns a null module result
 * into a NullPointerException.
 */
package app.di;

import app.encoding.ClientSecretProvider;
import app.encoding.NonceGenerator;
import app.encoding.RequestSigner;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideRequestSignerFactory implements Factory {
    private final RetrofitApiModule component;
    private final Provider clientSecretProvider;
    private final Provider nonceGeneratorProvider;

    /**
     * The first provider is the NonceGenerator and the second the ClientSecretProvider. The field
     * named clientSecretProvider is the Provider that wraps it, not the ClientSecretProvider
     * itself.
     */
    public ProvideRequestSignerFactory(RetrofitApiModule retrofitApiModule, Provider provider, Provider provider2) {
        this.component = retrofitApiModule;
        this.nonceGeneratorProvider = provider;
        this.clientSecretProvider = provider2;
    }

    public static ProvideRequestSignerFactory create(RetrofitApiModule retrofitApiModule, Provider provider, Provider provider2) {
        return new ProvideRequestSignerFactory(retrofitApiModule, provider, provider2);
    }

    public static RequestSigner provideRequestSigner(RetrofitApiModule retrofitApiModule, NonceGenerator nonceGenerator, ClientSecretProvider clientSecretProvider) {
        return Preconditions.checkNotNullFromProvides(retrofitApiModule.provideSignDataProvider(nonceGenerator, clientSecretProvider));
    }

    @Override
    public RequestSigner get() {
        return provideRequestSigner(this.component, (NonceGenerator) this.nonceGeneratorProvider.get(), (ClientSecretProvider) this.clientSecretProvider.get());
    }
}
