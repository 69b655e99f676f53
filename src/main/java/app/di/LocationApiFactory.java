/*
 * Supplies LocationApi by giving a Retrofit, resolved at get() time, to
 * RetrofitApiModule.provideLocationApi. LocationRepositoryFactory consumes this API to build the
 * location repository.
 */
package app.di;

import app.api.LocationApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class LocationApiFactory implements Factory<LocationApi> {
    private final RetrofitApiModule module;

    private final Provider<Retrofit> provider;

    public LocationApiFactory(RetrofitApiModule module, Provider<Retrofit> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static LocationApiFactory create(RetrofitApiModule module, Provider<Retrofit> provider) {
        return new LocationApiFactory(module, provider);
    }

    public static LocationApi provide(RetrofitApiModule module, Retrofit retrofit) {
        // A null result from the module raises NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideLocationApi(retrofit));
    }

    @Override
    public LocationApi get() {
        return provide(module, provider.get());
    }
}
