package app.di;

import app.api.DriverOrderApi;
import app.driverorder.convert.DriverOrderRepository;
import Li.a_2;

public final class ProfileFactory implements ki.e_2 {
    private final AppModule2 module;
    private final a_2 provider;

    public ProfileFactory(AppModule2 module, a_2 provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ProfileFactory create(AppModule2 module, a_2 provider) {
        return new ProfileFactory(module, provider);
    }

    /**
     * Builds a DriverOrderRepository from a DriverOrderApi; the cast throws ClassCastException if
     * the module returns another type.
     */
    public static DriverOrderRepository provideProfile(AppModule2 module, DriverOrderApi driverOrderApi) {
        return (DriverOrderRepository) ki.h_2.e(module.provideDriverOrderRepository(driverOrderApi));
    }

    @Override
    public DriverOrderRepository get() {
        // The provider must yield a DriverOrderApi and is fetched on each call.
        return provideProfile(module, (DriverOrderApi) provider.get());
    }
}
