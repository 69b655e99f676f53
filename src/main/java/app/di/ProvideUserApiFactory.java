/*
 * Dagger factory that creates a UserApi from a Retrofit client via
 * RetrofitApiModule.provideUserApi. get() reads the Retrofit instance from its provider on each
 * call and delegates to the static provideUserApi, which throws a NullPointerException if the
 * module returns null.
 */
package app.di;

import app.api.UserApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ProvideUserApiFactory implements Factory {
    private final RetrofitApiModule component;
    /**
     * This provider must yield a retrofit2.Retrofit, the type get() casts to.
     */
    private final Provider apiClientProvider;

    public ProvideUserApiFactory(RetrofitApiModule retrofitApiModule, Provider provider) {
        this.component = retrofitApiModule;
        this.apiClientProvider = provider;
    }

    public static ProvideUserApiFactory create(RetrofitApiModule retrofitApiModule, Provider provider) {
        return new ProvideUserApiFactory(retrofitApiModule, provider);
    }

    public static UserApi provideUserApi(RetrofitApiModule retrofitApiModule, Retrofit apiClient) {
        return Preconditions.checkNotNullFromProvides(retrofitApiModule.provideUserApi(apiClient));
    }

    @Override
    public UserApi get() {
        return provideUserApi(this.component, (Retrofit) this.apiClientProvider.get());
    }
}
