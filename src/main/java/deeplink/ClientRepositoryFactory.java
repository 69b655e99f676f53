/*
 * Supplies DeeplinkRepository instances by pulling four dependencies from javax.inject providers
 * and passing them to the repository's constructor. The providers are captured once at
 * construction. Nothing is resolved until get is called, and nothing is cached afterwards.
 */
package deeplink;

import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.storeddata.ClientWelleVia;

import app.prefs.AppPreferences;
import app.util.DeviceInfo;

import dagger.internal.Provider;

public final class ClientRepositoryFactory implements Provider {
    private final javax.inject.Provider clientCityProvider;

    private final javax.inject.Provider tenderProvider;

    private final javax.inject.Provider cityProvider;

    private final javax.inject.Provider dataProvider;

    public ClientRepositoryFactory(
            javax.inject.Provider clientCityProvider,
            javax.inject.Provider tenderProvider,
            javax.inject.Provider cityProvider,
            javax.inject.Provider dataProvider) {
        this.clientCityProvider = clientCityProvider;
        this.tenderProvider = tenderProvider;
        this.cityProvider = cityProvider;
        this.dataProvider = dataProvider;
    }

    public static ClientRepositoryFactory create(
            javax.inject.Provider clientCityProvider,
            javax.inject.Provider tenderProvider,
            javax.inject.Provider cityProvider,
            javax.inject.Provider dataProvider) {
        return new ClientRepositoryFactory(clientCityProvider, tenderProvider, cityProvider, dataProvider);
    }

    /**
     * Builds the repository from values that are already resolved, so it can be used without any
     * providers. The parameter order is the one DeeplinkRepository's constructor takes.
     */
    public static DeeplinkRepository createClient(AppPreferences city,
                                                  ClientWelleVia tender,
                                                  DeviceInfo manager,
                                                  UserProfileStore user) {
        return new DeeplinkRepository(city, tender, manager, user);
    }

    @Override
    public DeeplinkRepository get() {
        // Each call resolves all four providers, left to right, and returns a new
        // DeeplinkRepository. The field names do not match the types: clientCityProvider yields
        // AppPreferences, tenderProvider yields ClientWelleVia, cityProvider yields DeviceInfo and
        // dataProvider yields UserProfileStore. A provider that returns any other type throws
        // ClassCastException here.
        return createClient((AppPreferences) clientCityProvider.get(), (ClientWelleVia) tenderProvider.get(), (DeviceInfo) cityProvider.get(), (UserProfileStore) dataProvider.get());
    }
}
