/*
 * Produces a DriverOrderRepository from a DriverOrderApi through
 * AppModule2.provideDriverOrderRepository. The DriverOrderApi is read from the provider and cast
 * on every get(), and a null result from the module throws a NullPointerException.
 */
package app.di;

import app.api.DriverOrderApi;
import app.driverorder.convert.DriverOrderRepository;
import javax.inject.Provider;

public final class ProfileFactory implements dagger.internal.Factory {
    private final AppModule2 module;
    private final Provider provider;

    public ProfileFactory(AppModule2 module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ProfileFactory create(AppModule2 module, Provider provider) {
        return new ProfileFactory(module, provider);
    }

    public static DriverOrderRepository provideProfile(AppModule2 module, DriverOrderApi driverOrderApi) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDriverOrderRepository(driverOrderApi));
    }

    @Override
    public DriverOrderRepository get() {
        // A provider that yields another type fails at this cast with a ClassCastException.
        return provideProfile(module, (DriverOrderApi) provider.get());
    }
}
