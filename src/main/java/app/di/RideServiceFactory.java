/*
 * Creates a DistanceFormatterImpl from a ResourceProvider and an AppConfiguration through
 * UtilityModule.provideDistanceConverter. get() reads and casts both providers on every call, then
 * hands the values to the static provideRideService; a null result from the module throws a
 * NullPointerException. ClientFactory2 takes the DistanceFormatterImpl type that this factory
 * yields.
 */
package app.di;

import app.ride.api.ResourceProvider;
import app.util2.DistanceFormatterImpl;
import com.obsazo.taxi.rides.core.data.AppConfiguration;
import javax.inject.Provider;

public final class RideServiceFactory implements dagger.internal.Factory {
    private final UtilityModule module;
    private final Provider trackerProvider;
    private final Provider configProvider;

    /**
     * The tracker provider must yield a ResourceProvider and config an AppConfiguration. Both are
     * Provider, so swapping them compiles but fails at the casts.
     */
    public RideServiceFactory(UtilityModule module, Provider tracker, Provider config) {
        this.module = module;
        this.trackerProvider = tracker;
        this.configProvider = config;
    }

    public static RideServiceFactory create(UtilityModule module, Provider tracker, Provider config) {
        return new RideServiceFactory(module, tracker, config);
    }

    public static DistanceFormatterImpl provideRideService(UtilityModule module, ResourceProvider resourceProvider, AppConfiguration appConfiguration) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDistanceConverter(resourceProvider, appConfiguration));
    }

    @Override
    public DistanceFormatterImpl get() {
        // Arguments are evaluated left to right, so trackerProvider is read first. If its value
        // fails the cast, configProvider is never queried.
        return provideRideService(module, (ResourceProvider) trackerProvider.get(), (AppConfiguration) configProvider.get());
    }
}
