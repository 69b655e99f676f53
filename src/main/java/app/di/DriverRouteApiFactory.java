/*
 * Supplies DriverRouteApi from RetrofitApiModule.provideDriverApi, fed with a Retrofit resolved
 * from the provider at each get() call. RideDriverRepositoryFactory is one consumer that turns
 * this API into a repository.
 */
package app.di;

import app.api.DriverRouteApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class DriverRouteApiFactory implements Factory<DriverRouteApi> {
    private final RetrofitApiModule module;

    private final Provider<Retrofit> provider;

    public DriverRouteApiFactory(RetrofitApiModule module, Provider<Retrofit> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static DriverRouteApiFactory create(RetrofitApiModule module, Provider<Retrofit> provider) {
        return new DriverRouteApiFactory(module, provider);
    }

    public static DriverRouteApi provide(RetrofitApiModule module, Retrofit retrofit) {
        // A null return raises NullPointerException rather than injecting null.
        return Preconditions.checkNotNullFromProvides(module.provideDriverApi(retrofit));
    }

    @Override
    public DriverRouteApi get() {
        return provide(module, provider.get());
    }
}
