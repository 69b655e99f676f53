/*
 * Supplies OrderCardMapper instances for injection. The constructor and create only store the
 * provider, so the ResourceProvider is not resolved until get() runs.
 */
package app.order.mapping;

import app.ride.api.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for OrderCardMapper; each get() builds a new instance from a freshly fetched ResourceProvider.
 */
public final class RideHelperFactory implements Factory<OrderCardMapper> {
    private final Provider<ResourceProvider> provider;

    public RideHelperFactory(Provider<ResourceProvider> resourceProvider) {
        this.provider = resourceProvider;
    }

    public static RideHelperFactory create(Provider<ResourceProvider> resourceProvider) {
        return new RideHelperFactory(resourceProvider);
    }

    /**
     * Construction lives in this static method, so get() and direct callers share one path to the
     * mapper.
     */
    public static OrderCardMapper provideInstance(ResourceProvider resourceProvider) {
        return new OrderCardMapper(resourceProvider);
    }

    @Override
    public OrderCardMapper get() {
        return RideHelperFactory.provideInstance(this.provider.get());
    }
}
