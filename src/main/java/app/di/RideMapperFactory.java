package app.di;

import app.util2.DefaultCurrencyFormatter;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import Li.a_2;

public final class RideMapperFactory implements ki.e_2 {
    private final UtilityModule module;
    private final a_2 provider;

    public RideMapperFactory(UtilityModule module, a_2 provider) {
        this.module = module;
        this.provider = provider;
    }

    public static RideMapperFactory create(UtilityModule module, a_2 provider) {
        return new RideMapperFactory(module, provider);
    }

    /**
     * Produces the DefaultCurrencyFormatter from a UserProfileStore via provideTokenGenerator;
     * RideDataFactory takes this type as its input.
     */
    public static DefaultCurrencyFormatter provideRideMapper(UtilityModule module, UserProfileStore userProfileStore) {
        return (DefaultCurrencyFormatter) ki.h_2.e(module.provideTokenGenerator(userProfileStore));
    }

    @Override
    public DefaultCurrencyFormatter get() {
        // The UserProfileStore provider, the type RepositoryFactory2 returns, is resolved on every
        // call.
        return provideRideMapper(module, (UserProfileStore) provider.get());
    }
}
