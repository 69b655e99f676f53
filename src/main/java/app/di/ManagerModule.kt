/*
 * Wires the app-wide managers around one shared ActionManager. That ActionManager is taken from a
 * class-keyed provider map, whose entry is built by ServicesModule's notifier factory. It is then
 * passed into the city, driver tender, notification, sync and verification managers. Six of the
 * eight providers are singletons. ShowNotificationManager is not scoped, so VerificationManager
 * keeps the copy made for it while other consumers get fresh ones. The tracking controller is
 * chosen by a feature toggle the first time it is injected.
 */
package app.di

import android.content.Context
import app.stream.StreamController
import com.obsazo.taxi.rides.core.data.AppStructureManager
import com.obsazo.taxi.rides.core.database.AppDatabase
import feedback.vibration.SoundVibrator
import app.config2.LocationTracker
import app.coroutines.CoroutineContextProvider
import app.coroutines.RequestExecutor
import app.data.repository.OrderRepository
import features.FeatureToggler
import app.geo.LocationController
import app.notification.NotificationDisplayer
import app.prefs.AppPreferences
import app.ride.text.TrackingServiceController
import app.ride.text.WorkerTracker
import app.util2.DefaultCurrencyFormatter
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.core.data.UserProfileStore
import app.actions.ActionRouter as ActionManager
import com.obsazo.taxi.rides.managers.ClientCityManager
import com.obsazo.taxi.rides.managers.DriverTenderManager
import com.obsazo.taxi.rides.managers.PermissionChecker
import com.obsazo.taxi.rides.managers.ShowNotificationManager
import com.obsazo.taxi.rides.managers.UserSyncManager
import com.obsazo.taxi.rides.managers.VerificationManager
import com.obsazo.taxi.rides.services.driverTracking.ServiceTracker
import com.obsazo.taxi.rides.storeddata.CityNotificationSettings
import com.obsazo.taxi.rides.storeddata.ClientWelleVia
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender
import com.google.gson.Gson

@dagger.Module
class ManagerModule {

    /**
     * The map entry for ActionManager is unscoped, so each get() on it builds a new notifier.
     * Singleton scope here caches the first result, so only code that goes through this binding
     * shares one instance. The entry creates a new ServicesModule object and calls its factory
     * method directly, rather than going through any ServicesModule binding.
     */
    @dagger.Provides
    @javax.inject.Singleton
    fun provideActionManager(map: Map<Class<*>, javax.inject.Provider<Any>>): ActionManager {
        // The key must match the ClassKey used by provideTimerSource, or getValue throws.
        return map.getValue(ActionManager::class.java).get() as ActionManager
    }

    @dagger.Provides
    @javax.inject.Singleton
    fun provideClientCityManager(
        actionManager: ActionManager,
        masterTender: ClientWelleVia,
        pushNotificationManager: NotificationDisplayer,
        gson: Gson
    ): ClientCityManager {
        // The ActionManager passed in is the cached singleton, so this manager shares it with the
        // others below.
        return ClientCityManager(actionManager, masterTender, pushNotificationManager, gson)
    }

    @dagger.Provides
    @javax.inject.Singleton
    fun provideLorvoVioManager(
        app: MainApplication,
        user: UserProfileStore,
        appLocationManager: LocationController,
        masterTender: LorvoVioTender,
        notificationSettings: CityNotificationSettings,
        locTrackingInteractor: LocationTracker,
        priceGenerator: DefaultCurrencyFormatter,
        actionManager: ActionManager,
        cityRepository: OrderRepository,
        permissionDispatcher: PermissionChecker,
        coroutineContextProvider: CoroutineContextProvider,
        networkCallExecutor: RequestExecutor,
        locationTracker: TrackingServiceController
    ): DriverTenderManager {
        // Arguments are positional, so their order must match DriverTenderManager's constructor
        // parameter order.
        return DriverTenderManager(
            app, user, appLocationManager, masterTender, notificationSettings,
            locTrackingInteractor, priceGenerator, actionManager, cityRepository, permissionDispatcher,
            coroutineContextProvider, networkCallExecutor, locationTracker
        )
    }

    // Registered in the provider map looked up by provideActionManager
    @dagger.Provides
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(ActionManager::class)
    fun provideTimerSource(
        context: Context,
        app: MainApplication,
        appStructure: AppStructureManager,
        audioPlayer: SoundVibrator,
        networkUtilityInteractor: StreamController,
        appDatabase: AppDatabase,
        pushNotificationManager: NotificationDisplayer
    ): Any {
        // This is declared as Any to fit the map's value type: the NotificationActionManager that
        // ServicesModule builds.
        return ServicesModule().provideQuickNotifier(
            context, app, appStructure, audioPlayer, networkUtilityInteractor, appDatabase, pushNotificationManager
        )
    }

    /**
     * Not scoped: each injection builds a new ShowNotificationManager around the shared
     * ActionManager and both tender stores.
     */
    @dagger.Provides
    fun provideShowNotificationManager(
        app: MainApplication,
        pushNotificationManager: NotificationDisplayer,
        actionManager: ActionManager,
        gson: Gson,
        masterTender: ClientWelleVia,
        driverMasterTender: LorvoVioTender,
        preferences: AppPreferences
    ): ShowNotificationManager {
        // The order must match the constructor's parameter order.
        return ShowNotificationManager(
            app, pushNotificationManager, actionManager, gson, masterTender,
            driverMasterTender, preferences
        )
    }

    @dagger.Provides
    @javax.inject.Singleton
    fun provideCityStateManager(
        user: UserProfileStore,
        actionManager: ActionManager
    ): UserSyncManager {
        // Requesting this manager forces the ActionManager, and so the map entry's notifier, to be
        // created if it does not yet exist.
        return UserSyncManager(user, actionManager)
    }

    /**
     * The application context is requested through the qualifier. The ShowNotificationManager
     * injected here is built just for this singleton, because that binding has no scope.
     */
    @dagger.Provides
    @javax.inject.Singleton
    fun provideNotificationRouter(
        @dagger.hilt.android.qualifiers.ApplicationContext
        context: Context,
        user: UserProfileStore,
        showNotificationManager: ShowNotificationManager,
        actionManager: ActionManager
    ): VerificationManager {
        return VerificationManager(context, user, showNotificationManager, actionManager)
    }

    // Tracking runs through a worker when the feature toggle is on, otherwise through the service
    @dagger.Provides
    @javax.inject.Singleton
    fun provideLocationTracker(
        featureToggler: FeatureToggler,
        serviceTracker: ServiceTracker,
        workerTracker: WorkerTracker
    ): TrackingServiceController {
        // Both trackers are constructed before the choice, since Dagger builds every direct
        // parameter. The toggle is read only once, so changing it later does not switch trackers
        // while the component lives.
        return if (featureToggler.isWorkerTrackingEnabled()) workerTracker else serviceTracker
    }
}
