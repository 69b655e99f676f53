/*
 * Dagger factory that creates a ReasonsApi from a Retrofit client by calling
 * RetrofitApiModule.provideSettingsApi. get() fetches the Retrofit instance from its provider on
 * each call and delegates to the static provideReasonsApi, which throws a NullPointerException on
 * a null module result.
 */
package app.di;

import api.ReasonsApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ProvideReasonsApiFactory implements Factory {
    private final RetrofitApiModule component;
    /**
     * This provider must supply a retrofit2.Retrofit, the type get() casts to.
     */
    private final Provider apiClientProvider;

    public ProvideReasonsApiFactory(RetrofitApiModule retrofitApiModule, Provider provider) {
        this.component = retrofitApiModule;
        this.apiClientProvider = provider;
    }

    public static ProvideReasonsApiFactory create(RetrofitApiModule retrofitApiModule, Provider provider) {
        return new ProvideReasonsApiFactory(retrofitApiModule, provider);
    }

    public static ReasonsApi provideReasonsApi(RetrofitApiModule retrofitApiModule, Retrofit apiClient) {
        return Preconditions.checkNotNullFromProvides(retrofitApiModule.provideSettingsApi(apiClient));
    }

    @Override
    public ReasonsApi get() {
        return provideReasonsApi(this.component, (Retrofit) this.apiClientProvider.get());
    }
}
