/*
 * Dagger Factory that builds a UserDataSync from eleven providers. One of them supplies a
 * SessionSyncManager, the type LorvoVioRepositoryFactory constructs. get() resolves every provider
 * in argument order, casts each result, and hands them to createInstance, which calls the
 * constructor. Nothing is cached, so each call gives a new UserDataSync.
 */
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

public final class RidesViewModelFactory implements dagger.internal.Factory {
    /**
     * Which object each provider supplies is fixed by the casts in get(), not by the field names.
     * ridesRepositoryProvider yields the UserProfileStore and dependencyProvider the
     * SessionSyncManager. cityProvider yields the PreferenceCleaner and clientProvider the
     * RequestExecutor. sessionProvider yields the LocationController, tenderProvider the
     * AppPreferences, mapProvider the SettingsProvider, locationProvider the DeviceInfo and
     * notificationProvider the UserNotifier.
     */
    private final javax.inject.Provider ridesRepositoryProvider;
    private final javax.inject.Provider dependencyProvider;
    private final javax.inject.Provider cityProvider;
    private final javax.inject.Provider clientProvider;
    private final javax.inject.Provider applicationProvider;
    private final javax.inject.Provider configurationProvider;
    private final javax.inject.Provider sessionProvider;
    private final javax.inject.Provider tenderProvider;
    private final javax.inject.Provider mapProvider;
    private final javax.inject.Provider locationProvider;
    private final javax.inject.Provider notificationProvider;

    /**
     * The constructor only stores the providers and requests nothing from them, so every lookup
     * waits until get().
     */
    public RidesViewModelFactory(javax.inject.Provider ridesRepositoryProvider, javax.inject.Provider dependencyProvider, javax.inject.Provider cityProvider, javax.inject.Provider clientProvider, javax.inject.Provider applicationProvider, javax.inject.Provider configurationProvider, javax.inject.Provider sessionProvider, javax.inject.Provider tenderProvider, javax.inject.Provider mapProvider, javax.inject.Provider locationProvider, javax.inject.Provider notificationProvider) {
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

    public static RidesViewModelFactory create(javax.inject.Provider ridesRepositoryProvider, javax.inject.Provider dependencyProvider, javax.inject.Provider cityProvider, javax.inject.Provider clientProvider, javax.inject.Provider applicationProvider, javax.inject.Provider configurationProvider, javax.inject.Provider sessionProvider, javax.inject.Provider tenderProvider, javax.inject.Provider mapProvider, javax.inject.Provider locationProvider, javax.inject.Provider notificationProvider) {
        return new RidesViewModelFactory(ridesRepositoryProvider, dependencyProvider, cityProvider, clientProvider, applicationProvider, configurationProvider, sessionProvider, tenderProvider, mapProvider, locationProvider, notificationProvider);
    }

    /**
     * Passes the arguments through unchanged and makes no null checks, so a null from any provider
     * reaches the UserDataSync constructor.
     */
    public static UserDataSync createInstance(UserProfileStore userRepository, SessionSyncManager sessionManager, PreferenceCleaner appCity, RequestExecutor coroutines, MainApplication context, AppConfiguration remoteConfigRepository, LocationController locationTracker, AppPreferences preference, SettingsProvider mapSettings, DeviceInfo deviceInfo, UserNotifier resourceRepository) {
        return new UserDataSync(userRepository, sessionManager, appCity, coroutines, context, remoteConfigRepository, locationTracker, preference, mapSettings, deviceInfo, resourceRepository);
    }

    @Override
    public UserDataSync get() {
        // Providers are called left to right in parameter order. If one throws, the later ones are
        // not called and no UserDataSync is built, and a wrongly bound provider surfaces here as a
        // ClassCastException.
        return createInstance((UserProfileStore) ridesRepositoryProvider.get(), (SessionSyncManager) dependencyProvider.get(), (PreferenceCleaner) cityProvider.get(), (RequestExecutor) clientProvider.get(), (MainApplication) applicationProvider.get(), (AppConfiguration) configurationProvider.get(), (LocationController) sessionProvider.get(), (AppPreferences) tenderProvider.get(), (SettingsProvider) mapProvider.get(), (DeviceInfo) locationProvider.get(), (UserNotifier) notificationProvider.get());
    }
}
