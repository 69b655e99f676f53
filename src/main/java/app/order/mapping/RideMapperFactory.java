package app.order.mapping;

import app.ride.api.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for ReviewContract; no instance is kept, so every get() returns a new object.
 */
public final class RideMapperFactory implements Factory<ReviewContract> {
    private final Provider<ResourceProvider> provider;

    public RideMapperFactory(Provider<ResourceProvider> resourceProvider) {
        this.provider = resourceProvider;
    }

    public static RideMapperFactory create(Provider<ResourceProvider> resourceProvider) {
        return new RideMapperFactory(resourceProvider);
    }

    public static ReviewContract provideInstance(ResourceProvider resourceProvider) {
        return new ReviewContract(resourceProvider);
    }

    @Override
    public ReviewContract get() {
        return RideMapperFactory.provideInstance(this.provider.get());
    }
}
