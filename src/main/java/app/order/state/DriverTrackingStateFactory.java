package app.order.state;

import app.ride.api.ResourceProvider;
import driver.tracking.DriverLocationSource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for the order form's RideMapActionBinder (the map's route and markers); each get() builds a new one from the providers current at that call.
 */
public final class DriverTrackingStateFactory implements Factory<RideMapActionBinder> {
    private final Provider<DriverLocationSource> locationSourceProvider;
    private final Provider<ResourceProvider> resourceProvider;

    public DriverTrackingStateFactory(Provider<DriverLocationSource> locationSourceProvider, Provider<ResourceProvider> resourceProvider) {
        this.locationSourceProvider = locationSourceProvider;
        this.resourceProvider = resourceProvider;
    }

    public static DriverTrackingStateFactory create(Provider<DriverLocationSource> locationSourceProvider, Provider<ResourceProvider> resourceProvider) {
        return new DriverTrackingStateFactory(locationSourceProvider, resourceProvider);
    }

    @Override
    public RideMapActionBinder get() {
        return new RideMapActionBinder(locationSourceProvider.get(), resourceProvider.get());
    }
}
