/*
 * Builds a DefaultCurrencyFormatter from a UserProfileStore through
 * UtilityModule.provideTokenGenerator, and get() fetches and casts the store from its provider on
 * every call. RepositoryFactory2 yields the UserProfileStore type used here, and RideDataFactory
 * takes this factory's result type as its input. A null result from the module throws.
 */
package app.di;

import app.util2.DefaultCurrencyFormatter;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import javax.inject.Provider;

public final class RideMapperFactory implements dagger.internal.Factory {
    private final UtilityModule module;
    private final Provider provider;

    public RideMapperFactory(UtilityModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static RideMapperFactory create(UtilityModule module, Provider provider) {
        return new RideMapperFactory(module, provider);
    }

    public static DefaultCurrencyFormatter provideRideMapper(UtilityModule module, UserProfileStore userProfileStore) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideTokenGenerator(userProfileStore));
    }

    @Override
    public DefaultCurrencyFormatter get() {
        return provideRideMapper(module, (UserProfileStore) provider.get());
    }
}
