/*
 * Dagger Factory that builds a SessionSyncManager from twelve providers. get() calls each provider
 * once, casts the raw result to the matching constructor parameter type, and passes the results in
 * a fixed order to createInstance, which just calls the constructor. Nothing is cached here, so
 * each get() call constructs a new SessionSyncManager.
 */
package app.data.repository;

import com.obsazo.taxi.rides.MainApplication;
import com.obsazo.taxi.rides.core.data.AppConfiguration;
import com.obsazo.taxi.rides.core.data.AppStructureManager;
import com.obsazo.taxi.rides.core.data.NotAllowStorage;
import com.obsazo.taxi.rides.core.data.OrderTypeRepository;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.google.gson.Gson;

import app.api.AppApi;
import app.api.UserApi;
import app.geo.LocationController;
import app.multipart.MultipartMapper;
import app.prefs.AppPreferences;

public final class LorvoVioRepositoryFactory implements dagger.internal.Factory {
    /**
     * The provider field names do not describe what they supply; the casts in get() decide that.
     * orderProvider gives the AppStructureManager, ridesRepositoryProvider the UserProfileStore,
     * sessionProvider the LocationController, tenderProvider the AppPreferences, eventProvider the
     * NotAllowStorage, clientProvider the AppApi, paymentProvider the MultipartMapper and
     * tariffProvider the UserApi.
     */
    private final javax.inject.Provider applicationProvider;
    private final javax.inject.Provider configurationProvider;
    private final javax.inject.Provider orderProvider;
    private final javax.inject.Provider ridesRepositoryProvider;
    private final javax.inject.Provider sessionProvider;
    private final javax.inject.Provider orderTypeRepositoryProvider;
    private final javax.inject.Provider gsonProvider;
    private final javax.inject.Provider tenderProvider;
    private final javax.inject.Provider eventProvider;
    private final javax.inject.Provider clientProvider;
    private final javax.inject.Provider paymentProvider;
    private final javax.inject.Provider tariffProvider;

    /**
     * The constructor only stores the providers and requests nothing from them, so building the
     * factory builds no dependency until get() runs.
     */
    public LorvoVioRepositoryFactory(javax.inject.Provider applicationProvider, javax.inject.Provider configurationProvider, javax.inject.Provider orderProvider, javax.inject.Provider ridesRepositoryProvider, javax.inject.Provider sessionProvider, javax.inject.Provider orderTypeRepositoryProvider, javax.inject.Provider gsonProvider, javax.inject.Provider tenderProvider, javax.inject.Provider eventProvider, javax.inject.Provider clientProvider, javax.inject.Provider paymentProvider, javax.inject.Provider tariffProvider) {
        this.applicationProvider = applicationProvider;
        this.configurationProvider = configurationProvider;
        this.orderProvider = orderProvider;
        this.ridesRepositoryProvider = ridesRepositoryProvider;
        this.sessionProvider = sessionProvider;
        this.orderTypeRepositoryProvider = orderTypeRepositoryProvider;
        this.gsonProvider = gsonProvider;
        this.tenderProvider = tenderProvider;
        this.eventProvider = eventProvider;
        this.clientProvider = clientProvider;
        this.paymentProvider = paymentProvider;
        this.tariffProvider = tariffProvider;
    }

    public static LorvoVioRepositoryFactory create(javax.inject.Provider applicationProvider, javax.inject.Provider configurationProvider, javax.inject.Provider orderProvider, javax.inject.Provider ridesRepositoryProvider, javax.inject.Provider sessionProvider, javax.inject.Provider orderTypeRepositoryProvider, javax.inject.Provider gsonProvider, javax.inject.Provider tenderProvider, javax.inject.Provider eventProvider, javax.inject.Provider clientProvider, javax.inject.Provider paymentProvider, javax.inject.Provider tariffProvider) {
        return new LorvoVioRepositoryFactory(applicationProvider, configurationProvider, orderProvider, ridesRepositoryProvider, sessionProvider, orderTypeRepositoryProvider, gsonProvider, tenderProvider, eventProvider, clientProvider, paymentProvider, tariffProvider);
    }

    /**
     * Takes already resolved objects and passes them to the SessionSyncManager constructor in the
     * same order. No null check is made here, unlike the presenter-backed factories that use
     * checkNotNullFromProvides.
     */
    public static SessionSyncManager createInstance(MainApplication context, AppConfiguration remoteConfigRepository, AppStructureManager deviceRepository, UserProfileStore userRepository, LocationController locationTracker, OrderTypeRepository newOrderRepository, Gson gson, AppPreferences prefs, NotAllowStorage notAllow, AppApi appApi, MultipartMapper multipart, UserApi userApi) {
        return new SessionSyncManager(context, remoteConfigRepository, deviceRepository, userRepository, locationTracker, newOrderRepository, gson, prefs, notAllow, appApi, multipart, userApi);
    }

    @Override
    public SessionSyncManager get() {
        // Java evaluates these arguments left to right, so the providers are called in parameter
        // order. The fields are raw javax.inject.Provider, so a provider bound to the wrong type
        // fails here with a ClassCastException rather than at compile time.
        return createInstance((MainApplication) applicationProvider.get(), (AppConfiguration) configurationProvider.get(), (AppStructureManager) orderProvider.get(), (UserProfileStore) ridesRepositoryProvider.get(), (LocationController) sessionProvider.get(), (OrderTypeRepository) orderTypeRepositoryProvider.get(), (Gson) gsonProvider.get(), (AppPreferences) tenderProvider.get(), (NotAllowStorage) eventProvider.get(), (AppApi) clientProvider.get(), (MultipartMapper) paymentProvider.get(), (UserApi) tariffProvider.get());
    }
}
