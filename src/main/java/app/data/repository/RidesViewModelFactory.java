package app.data.repository;

import com.obsazo.taxi.rides.MainApplication;
import com.obsazo.taxi.rides.core.data.AppConfiguration;
import com.obsazo.taxi.rides.core.data.UserProfileStore;

import app.prefs.PreferenceCleaner;
import app.coroutines.RequestExecutor;
import app.geo.LocationController;
import app.prefs.AppPreferences;
import app.auth.SettingsProvider;
import app.util.DeviceInfo;
import app.driverorder.convert.UserNotifier;

/**
 * Builds a new ClientOrderAcceptedView on each get() from eleven providers. The field names do not
 * say what each provider supplies; the casts in get() are the real contract.
 */
public final class RidesViewModelFactory implements ki.e_2 {
    private final Li.a_2 ridesRepositoryProvider;
    private final Li.a_2 dependencyProvider;
    private final Li.a_2 cityProvider;
    private final Li.a_2 clientProvider;
    private final Li.a_2 applicationProvider;
    private final Li.a_2 configurationProvider;
    private final Li.a_2 sessionProvider;
    private final Li.a_2 tenderProvider;
    private final Li.a_2 mapProvider;
    private final Li.a_2 locationProvider;
    private final Li.a_2 notificationProvider;

    /**
     * The constructor and create() take the providers in the positional order that get() relies
     * on. Swapping two arguments still compiles but fails with ClassCastException on the first
     * get().
     */
    public RidesViewModelFactory(Li.a_2 ridesRepositoryProvider, Li.a_2 dependencyProvider, Li.a_2 cityProvider, Li.a_2 clientProvider, Li.a_2 applicationProvider, Li.a_2 configurationProvider, Li.a_2 sessionProvider, Li.a_2 tenderProvider, Li.a_2 mapProvider, Li.a_2 locationProvider, Li.a_2 notificationProvider) {
        this.ridesRepositoryProvider = ridesRepositoryProvider;
        this.dependencyProvider = dependencyProvider;
        this.cityProvider = cityProvider;
        this.clientProvider = clientProvider;
        this.applicationProvider = applicationProvider;
        this.configurationProvider = configurationProvider;
        this.sessionProvider = sessionProvider;
        this.tenderProvider = tenderProvider;
        this.mapProvider = mapProvider;
        this.locationProvider = locationProvider;
        this.notificationProvider = notificationProvider;
    }

    public static RidesViewModelFactory create(Li.a_2 ridesRepositoryProvider, Li.a_2 dependencyProvider, Li.a_2 cityProvider, Li.a_2 clientProvider, Li.a_2 applicationProvider, Li.a_2 configurationProvider, Li.a_2 sessionProvider, Li.a_2 tenderProvider, Li.a_2 mapProvider, Li.a_2 locationProvider, Li.a_2 notificationProvider) {
        return new RidesViewModelFactory(ridesRepositoryProvider, dependencyProvider, cityProvider, clientProvider, applicationProvider, configurationProvider, sessionProvider, tenderProvider, mapProvider, locationProvider, notificationProvider);
    }

    /**
     * Static, so a caller that already holds the objects can skip the providers. The arguments
     * pass through in the ClientOrderAcceptedView constructor's order.
     */
    public static ClientOrderAcceptedView createInstance(UserProfileStore userRepository, SessionSyncManager sessionManager, PreferenceCleaner appCity, RequestExecutor coroutines, MainApplication context, AppConfiguration remoteConfigRepository, LocationController locationTracker, AppPreferences preference, SettingsProvider mapSettings, DeviceInfo deviceInfo, UserNotifier resourceRepository) {
        return new ClientOrderAcceptedView(userRepository, sessionManager, appCity, coroutines, context, remoteConfigRepository, locationTracker, preference, mapSettings, deviceInfo, resourceRepository);
    }

    @Override
    public ClientOrderAcceptedView get() {
        // The mapping is by position: cityProvider gives the PreferenceCleaner, sessionProvider
        // the LocationController, tenderProvider the AppPreferences, mapProvider the
        // SettingsProvider and locationProvider the DeviceInfo.
        return createInstance((UserProfileStore) ridesRepositoryProvider.get(), (SessionSyncManager) dependencyProvider.get(), (PreferenceCleaner) cityProvider.get(), (RequestExecutor) clientProvider.get(), (MainApplication) applicationProvider.get(), (AppConfiguration) configurationProvider.get(), (LocationController) sessionProvider.get(), (AppPreferences) tenderProvider.get(), (SettingsProvider) mapProvider.get(), (DeviceInfo) locationProvider.get(), (UserNotifier) notificationProvider.get());
    }
}
