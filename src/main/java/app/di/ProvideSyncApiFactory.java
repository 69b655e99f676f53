/*
 * Dagger factory that creates a ReviewApi from a Retrofit client via
 * RetrofitApiModule.provideSyncApi. get() pulls the Retrofit instance from its provider on each
 * call and delegates to the static provideSyncApi, which throws a NullPointerException on a null
 * module result.
 */
package app.di;

import api.ReviewApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ProvideSyncApiFactory implements Factory {
    private final RetrofitApiModule component;
    /**
     * This provider must supply a retrofit2.Retrofit, the type get() casts to.
     */
    private final Provider apiClientProvider;

    public ProvideSyncApiFactory(RetrofitApiModule retrofitApiModule, Provider provider) {
        this.component = retrofitApiModule;
        this.apiClientProvider = provider;
    }

    public static ProvideSyncApiFactory create(RetrofitApiModule retrofitApiModule, Provider provider) {
        return new ProvideSyncApiFactory(retrofitApiModule, provider);
    }

    public static ReviewApi provideSyncApi(RetrofitApiModule retrofitApiModule, Retrofit apiClient) {
        return Preconditions.checkNotNullFromProvides(retrofitApiModule.provideSyncApi(apiClient));
    }

    @Override
    public ReviewApi get() {
        return provideSyncApi(this.component, (Retrofit) this.apiClientProvider.get());
    }
}
