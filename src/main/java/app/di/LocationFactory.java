/*
 * Builds a RideOrderService from an OrderApi through AppModule2.provideClientRepository. The
 * OrderApi is pulled from the provider and cast on every get() call, and a null result from the
 * module throws a NullPointerException.
 */
package app.di;

import app.api.OrderApi;
import app.driverorder.convert.RideOrderService;
import javax.inject.Provider;

public final class LocationFactory implements dagger.internal.Factory {
    private final AppModule2 module;
    private final Provider provider;

    public LocationFactory(AppModule2 module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static LocationFactory create(AppModule2 module, Provider provider) {
        return new LocationFactory(module, provider);
    }

    public static RideOrderService provideLocation(AppModule2 module, OrderApi orderApi) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideClientRepository(orderApi));
    }

    @Override
    public RideOrderService get() {
        // ModelFactory produces the OrderApi type that this cast expects.
        return provideLocation(module, (OrderApi) provider.get());
    }
}
