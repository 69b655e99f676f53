/*
 * Builds a LocationRepository by passing a LocationApi to AppModule2.provideLocationRepository.
 * The API comes from the held provider, such as one backed by LocationApiFactory, and is fetched
 * fresh on every get() call.
 */
package app.di;

import app.driverorder.convert.LocationRepository;
import app.api.LocationApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocationRepositoryFactory implements Factory<LocationRepository> {
    private final AppModule2 module;

    private final Provider<LocationApi> provider;

    public LocationRepositoryFactory(AppModule2 module, Provider<LocationApi> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static LocationRepositoryFactory create(AppModule2 module, Provider<LocationApi> provider) {
        return new LocationRepositoryFactory(module, provider);
    }

    public static LocationRepository provide(AppModule2 module, LocationApi locationApi) {
        // A null repository raises NullPointerException here rather than being injected.
        return Preconditions.checkNotNullFromProvides(module.provideLocationRepository(locationApi));
    }

    @Override
    public LocationRepository get() {
        return provide(module, provider.get());
    }
}
