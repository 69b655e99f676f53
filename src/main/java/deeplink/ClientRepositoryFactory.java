package deeplink;

import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.storeddata.ClientWelleVia;

import app.prefs.AppPreferences;
import app.util.DeviceInfo;

import internal.Provider;

/**
 * Each get() builds a new DeeplinkRepository from fresh provider values.
 */
public final class ClientRepositoryFactory implements Provider {
    private final inject.Provider clientCityProvider;

    private final inject.Provider tenderProvider;

    private final inject.Provider cityProvider;

    private final inject.Provider dataProvider;

    /**
     * The providers are not null-checked; a null one fails only at get().
     */
    public ClientRepositoryFactory(
            inject.Provider clientCityProvider,
            inject.Provider tenderProvider,
            inject.Provider cityProvider,
            inject.Provider dataProvider) {
        this.clientCityProvider = clientCityProvider;
        this.tenderProvider = tenderProvider;
        this.cityProvider = cityProvider;
        this.dataProvider = dataProvider;
    }

    public static ClientRepositoryFactory create(
            inject.Provider clientCityProvider,
            inject.Provider tenderProvider,
            inject.Provider cityProvider,
            inject.Provider dataProvider) {
        return new ClientRepositoryFactory(clientCityProvider, tenderProvider, cityProvider, dataProvider);
    }

    /**
     * Builds without providers. The argument order matches the DeeplinkRepository constructor.
     */
    public static DeeplinkRepository createClient(AppPreferences city,
                                                  ClientWelleVia tender,
                                                  DeviceInfo manager,
                                                  UserProfileStore user) {
        return new DeeplinkRepository(city, tender, manager, user);
    }

    @Override
    public DeeplinkRepository get() {
        // clientCityProvider must supply AppPreferences and cityProvider a DeviceInfo. Any other
        // type throws ClassCastException.
        return createClient((AppPreferences) clientCityProvider.get(), (ClientWelleVia) tenderProvider.get(), (DeviceInfo) cityProvider.get(), (UserProfileStore) dataProvider.get());
    }
}
