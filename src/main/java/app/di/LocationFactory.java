package app.di;

import app.api.OrderApi;
import app.driverorder.convert.RideOrderService;
import Li.a_2;

public final class LocationFactory implements ki.e_2 {
    private final AppModule2 module;
    private final a_2 provider;

    public LocationFactory(AppModule2 module, a_2 provider) {
        this.module = module;
        this.provider = provider;
    }

    public static LocationFactory create(AppModule2 module, a_2 provider) {
        return new LocationFactory(module, provider);
    }

    /**
     * Builds a RideOrderService from an OrderApi; the cast throws ClassCastException if the module
     * returns another type.
     */
    public static RideOrderService provideLocation(AppModule2 module, OrderApi orderApi) {
        return (RideOrderService) ki.h_2.e(module.provideClientRepository(orderApi));
    }

    @Override
    public RideOrderService get() {
        // The OrderApi provider is resolved on each call.
        return provideLocation(module, (OrderApi) provider.get());
    }
}
