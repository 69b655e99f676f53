package app.di;

import app.ride.api.DistanceFormatter;
import app.util2.DistanceFormatterImpl;
import Li.a_2;

public final class ClientFactory2 implements ki.e_2 {
    private final UtilityModule module;
    private final a_2 provider;

    public ClientFactory2(UtilityModule module, a_2 provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ClientFactory2 create(UtilityModule module, a_2 provider) {
        return new ClientFactory2(module, provider);
    }

    /**
     * Exposes DistanceFormatterImpl through the module as the DistanceFormatter interface; the
     * cast throws on any other return type.
     */
    public static DistanceFormatter provideClient(UtilityModule module, DistanceFormatterImpl distanceFormatterImpl) {
        return (DistanceFormatter) ki.h_2.e(module.provideDistanceFormatter(distanceFormatterImpl));
    }

    @Override
    public DistanceFormatter get() {
        // The provider must yield the Impl class itself.
        return provideClient(module, (DistanceFormatterImpl) provider.get());
    }
}
