package app.order.mapping;

import app.ride.api.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for MapMarker; each get() builds a new instance from a freshly fetched ResourceProvider.
 */
public final class RideHelperFactory implements Factory<MapMarker> {
    private final Provider<ResourceProvider> provider;

    public RideHelperFactory(Provider<ResourceProvider> resourceProvider) {
        this.provider = resourceProvider;
    }

    public static RideHelperFactory create(Provider<ResourceProvider> resourceProvider) {
        return new RideHelperFactory(resourceProvider);
    }

    public static MapMarker provideInstance(ResourceProvider resourceProvider) {
        return new MapMarker(resourceProvider);
    }

    @Override
    public MapMarker get() {
        return RideHelperFactory.provideInstance(this.provider.get());
    }
}
