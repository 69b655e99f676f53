/*
 * Factory for BannerStateMapper. create only wraps a ResourceProvider provider; get() resolves it
 * and delegates to provideInstance, which builds a new mapper on each call.
 */
package app.order.mapping;

import app.ride.api.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RideDataFactory implements Factory<BannerStateMapper> {
    private final Provider<ResourceProvider> provider;

    public RideDataFactory(Provider<ResourceProvider> resourceProvider) {
        this.provider = resourceProvider;
    }

    public static RideDataFactory create(Provider<ResourceProvider> resourceProvider) {
        return new RideDataFactory(resourceProvider);
    }

    /**
     * Static, so callers that already hold a ResourceProvider can skip the Provider step.
     */
    public static BannerStateMapper provideInstance(ResourceProvider resourceProvider) {
        return new BannerStateMapper(resourceProvider);
    }

    @Override
    public BannerStateMapper get() {
        return RideDataFactory.provideInstance(this.provider.get());
    }
}
