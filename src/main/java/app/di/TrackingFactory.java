/*
 * Builds a RidesRepository from an AppApi through AppModule2.provideCommonRepository. The AppApi
 * is pulled from its provider and cast on every get(), and a null result from the module throws a
 * NullPointerException.
 */
package app.di;

import app.api.AppApi;
import app.driverorder.convert.RidesRepository;
import javax.inject.Provider;

public final class TrackingFactory implements dagger.internal.Factory {
    private final AppModule2 module;
    private final Provider provider;

    public TrackingFactory(AppModule2 module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static TrackingFactory create(AppModule2 module, Provider provider) {
        return new TrackingFactory(module, provider);
    }

    public static RidesRepository provideTracking(AppModule2 module, AppApi appApi) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideCommonRepository(appApi));
    }

    @Override
    public RidesRepository get() {
        // A provider that yields another type fails at this cast.
        return provideTracking(module, (AppApi) provider.get());
    }
}
