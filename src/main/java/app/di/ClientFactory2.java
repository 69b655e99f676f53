/*
 * Exposes a DistanceFormatterImpl as the DistanceFormatter type through
 * UtilityModule.provideDistanceFormatter, reading the implementation from its provider on every
 * get(). RideServiceFactory produces the DistanceFormatterImpl type taken here, and a null result
 * from the module throws.
 */
package app.di;

import app.ride.api.DistanceFormatter;
import app.util2.DistanceFormatterImpl;
import javax.inject.Provider;

public final class ClientFactory2 implements dagger.internal.Factory {
    private final UtilityModule module;
    private final Provider provider;

    public ClientFactory2(UtilityModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ClientFactory2 create(UtilityModule module, Provider provider) {
        return new ClientFactory2(module, provider);
    }

    public static DistanceFormatter provideClient(UtilityModule module, DistanceFormatterImpl distanceFormatterImpl) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDistanceFormatter(distanceFormatterImpl));
    }

    @Override
    public DistanceFormatter get() {
        // A provider that yields another type fails at this cast with a ClassCastException.
        return provideClient(module, (DistanceFormatterImpl) provider.get());
    }
}
