/*
 * Supplies SummaryCardMapper instances. The stored Provider is resolved only inside get(), which
 * passes the resulting ResourceProvider to provideInstance to build the mapper.
 */
package app.order.mapping;

import app.ride.api.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for SummaryCardMapper; no instance is kept, so every get() returns a new object.
 */
public final class RideMapperFactory implements Factory<SummaryCardMapper> {
    /**
     * This provider is asked for its value lazily, once for each get() call on this factory.
     */
    private final Provider<ResourceProvider> provider;

    public RideMapperFactory(Provider<ResourceProvider> resourceProvider) {
        this.provider = resourceProvider;
    }

    public static RideMapperFactory create(Provider<ResourceProvider> resourceProvider) {
        return new RideMapperFactory(resourceProvider);
    }

    public static SummaryCardMapper provideInstance(ResourceProvider resourceProvider) {
        return new SummaryCardMapper(resourceProvider);
    }

    @Override
    public SummaryCardMapper get() {
        return RideMapperFactory.provideInstance(this.provider.get());
    }
}
