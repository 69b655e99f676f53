/*
 * Builds a RideDriverRepository by passing a DriverRouteApi to AppModule2.provideDriverRepository.
 * The API comes from the held provider, such as one backed by DriverRouteApiFactory, and is
 * fetched again on each get() call.
 */
package app.di;

import app.api.DriverRouteApi;
import app.driverorder.convert.RideDriverRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RideDriverRepositoryFactory implements Factory<RideDriverRepository> {
    private final AppModule2 module;

    private final Provider<DriverRouteApi> provider;

    public RideDriverRepositoryFactory(AppModule2 module, Provider<DriverRouteApi> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static RideDriverRepositoryFactory create(AppModule2 module, Provider<DriverRouteApi> provider) {
        return new RideDriverRepositoryFactory(module, provider);
    }

    public static RideDriverRepository provide(AppModule2 module, DriverRouteApi driverRouteApi) {
        // A null repository raises NullPointerException here.
        return Preconditions.checkNotNullFromProvides(module.provideDriverRepository(driverRouteApi));
    }

    @Override
    public RideDriverRepository get() {
        return provide(module, provider.get());
    }
}
