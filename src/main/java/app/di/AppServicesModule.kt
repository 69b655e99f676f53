/*
 * Builds the app's storage, configuration, user-profile and notification services and wires them
 * to shared helpers. provideAppPreferencesMigrator builds one VersionMigrationRunner from a
 * VersionChecker and a list of startup tasks. The runner then reaches AppStructureManager,
 * AppConfiguration and UserProfileStore through small MigrationCallback wrappers, so a migrate()
 * call from any of them runs the runner's migrations. SyncScheduler is wrapped the same way in
 * PlaybackCallback adapters that turn onStart, onPause and onStop into scheduling calls. Two
 * providers build nothing and instead pull an existing instance from a map of providers keyed by
 * class.
 */
package app.di

import android.content.Context
import app.coroutines.RequestExecutor
import app.driverorder.convert.UserNotifier
import app.featuretoggle.FeatureToggleRepository
import app.notification.NotificationDisplayer
import app.prefs.AppStructureStore
import app.prefs.AppPreferences as LegacyPreferences
import app.prefs.PreferenceCleaner
import app.ride.text.TrackingServiceController
import app.session.MigrationCallback
import app.session.PlaybackCallback
import app.session.TokenCallback
import app.tooltip.TooltipGate
import app.util.GsonProvider
import cache.VersionChecker
import cache.VersionMigrationRunner
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.obsazo.taxi.rides.core.data.AppStructureManager
import com.obsazo.taxi.rides.core.data.NotAllowStorage as NotAllowRepository
import com.obsazo.taxi.rides.core.data.OrderTypeRepository
import com.obsazo.taxi.rides.core.data.PreferencesCleaner
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.managers.PermissionChecker
import com.obsazo.taxi.rides.services.push.CloudMessageRegistrationWorker
import com.obsazo.taxi.rides.storeddata.CityNotificationSettings
import com.obsazo.taxi.rides.storeddata.ClientWelleVia
import com.obsazo.taxi.rides.storeddata.LocationTrackingCancel
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender
import com.google.gson.Gson
import androidx.work.WorkManager
import javax.inject.Provider
import startup.tasks.ClearHistoryTask
import startup.tasks.ClearOrdersTask
import startup.tasks.ClearRideCacheTask
import startup.tasks.ClearRoutesTask
import startup.tasks.ClearSessionTask
import startup.tasks.ClearTripsTask
import startup.tasks.RefreshProfileTask
import startup.tasks.ResetPreferencesTask
import startup.tasks.RestoreDraftTask
import startup.tasks.StartupTask
import meldezo.SyncScheduler

/**
 * The module holds no fields, so every provide call builds new objects unless the factory it calls
 * hands back a shared one.
 */
class AppServicesModule {

    fun provideOrderTypeRepository(context: Context, gson: Gson): OrderTypeRepository {
        return OrderTypeRepository(context, gson)
    }

    fun provideClientWelleVia(
        app: MainApplication, gson: Gson
    ): ClientWelleVia {
        return ClientWelleVia(app, gson)
    }

    fun provideLorvoVioTender(
        app: MainApplication, gson: Gson
    ): LorvoVioTender {
        return LorvoVioTender(app, gson)
    }

    fun provideCityNotificationSettings(
        app: MainApplication,
        user: UserProfileStore,
        pushNotificationManager: NotificationDisplayer,
        config: AppConfiguration,
        appStructure: AppStructureManager,
        permissionDispatcher: PermissionChecker,
        locationTrackingCancel: LocationTrackingCancel,
        networkCallExecutor: RequestExecutor,
        userRepository: UserNotifier,
        locationTracker: TrackingServiceController
    ): CityNotificationSettings {
        // The ten dependencies are passed through unchanged, in the order the method declares
        // them.
        return CityNotificationSettings(
            app,
            user,
            pushNotificationManager,
            config,
            appStructure,
            permissionDispatcher,
            locationTrackingCancel,
            networkCallExecutor,
            userRepository,
            locationTracker
        )
    }

    fun provideAppStructure(
        app: MainApplication,
        gson: Gson,
        preferencesMigrator: VersionMigrationRunner
    ): AppStructureManager {
        // The runner is hidden behind MigrationCallback, so AppStructureManager can start
        // migrations only through migrate().
        val migrationMatcher = StructureMigrationListener(preferencesMigrator)
        val localPrefs = LegacyPreferences.getInstance(app)
        // The legacy preferences and the store from AppStructureStore.get are both handed over,
        // along with the same gson that builds that store.
        return AppStructureManager(
            app,
            migrationMatcher,
            localPrefs,
            gson,
            AppStructureStore.get(app, gson)
        )
    }

    fun provideLegacyPreferences(map: Map<Class<*>, Provider<*>>): LegacyPreferences {
        // getValue throws NoSuchElementException when no provider is registered for the class, and
        // the cast fails if that provider returns another type; get() is called again on each
        // call.
        return map.getValue(LegacyPreferences::class.java).get() as LegacyPreferences
    }

    fun provideStoredSettings(context: Context): PreferencesCleaner {
        // Returns PreferencesCleaner from core.data, a different type from the PreferenceCleaner
        // built by provideLocalPreferencesStore despite the near-identical name.
        return PreferencesCleaner(context)
    }

    fun provideLocalPreferencesStore(context: Context): PreferenceCleaner {
        return PreferenceCleaner(context)
    }

    fun provideAppConfiguration(
        app: MainApplication,
        gson: Gson,
        synchronizer: SyncScheduler,
        featureTogglesRepository: FeatureToggleRepository,
        preferencesMigrator: VersionMigrationRunner
    ): AppConfiguration {
        // Same wrapping as in provideAppStructure, through a different listener class whose
        // migrate() does the same thing.
        val migrationMatcher = PreferencesMigrationListener(preferencesMigrator)
        val sharedPreferences = LegacyPreferences.getInstance(app)
        return AppConfiguration(
            app,
            migrationMatcher,
            sharedPreferences,
            AppSynchronizerCallbacks(synchronizer),
            gson,
            featureTogglesRepository
        )
    }


    fun provideUserRepository(
        app: MainApplication,
        gson: Gson,
        synchronizer: SyncScheduler,
        context: Context,
        preferencesMigrator: VersionMigrationRunner
    ): UserProfileStore {
        val migrationMatcher = UserMigrationListener(preferencesMigrator)
        val synchronizerManager = UserSynchronizerCallbacks(synchronizer)
        // The store gets a PushTokenRegistrar, so each token it reports is queued as background
        // registration work.
        val cloudMessageManager = PushTokenRegistrar(context)
        val gsonWithExposeAnnotation = GsonProvider.getDeltaGson()
        // The injected gson and the instance from GsonProvider.getDeltaGson() are passed as the
        // last two arguments, in that order.
        return UserProfileStore(
            app,
            migrationMatcher,
            synchronizerManager,
            cloudMessageManager,
            gson,
            gsonWithExposeAnnotation
        )
    }

    fun provideNotAllowRepository(
        map: Map<Class<*>, Provider<*>>
    ): NotAllowRepository {
        // Looked up the same way as the legacy preferences: a missing key or a provider of the
        // wrong type makes this call throw.
        return map.getValue(NotAllowRepository::class.java).get() as NotAllowRepository
    }

    fun provideAppPreferencesMigrator(context: Context): VersionMigrationRunner {
        val sharedPreferences: LegacyPreferences = LegacyPreferences.getInstance(context)
        // The checker receives the constant 16 together with the legacy preferences it reads from.
        val versionChecker = VersionChecker(16, sharedPreferences)
        // Nine tasks, each built from the same context, go to the runner in this order; a new
        // migration step must be added to this list to run.
        val commands = listOf<StartupTask>(
            RestoreDraftTask(context), ClearOrdersTask(context),
            ClearHistoryTask(context), ClearSessionTask(context),
            ClearRideCacheTask(context), ResetPreferencesTask(context),
            ClearTripsTask(context), RefreshProfileTask(context),
            ClearRoutesTask(context)
        )
        // Each call builds a fresh checker, task list and runner.
        return VersionMigrationRunner(versionChecker, commands)
    }

    fun provideLocationTrackingCancel(
        context: Context,
        permissionDispatcher: PermissionChecker,
        locationTracker: TrackingServiceController
    ): LocationTrackingCancel {
        return LocationTrackingCancel(context, permissionDispatcher, locationTracker)
    }

    fun provideTooltipChecker(app: MainApplication): TooltipGate {
        return TooltipGate(app)
    }

    /**
     * Like StructureMigrationListener and UserMigrationListener, this only forwards migrate() to
     * runMigrations() on the runner it was given.
     */
    class PreferencesMigrationListener(private val versionController: VersionMigrationRunner) :
        MigrationCallback {
        override fun migrate() {
            versionController.runMigrations()
        }
    }

    class StructureMigrationListener(private val versionController: VersionMigrationRunner) :
        MigrationCallback {
        override fun migrate() {
            versionController.runMigrations()
        }
    }

    class UserMigrationListener(private val versionController: VersionMigrationRunner) :
        MigrationCallback {
        override fun migrate() {
            versionController.runMigrations()
        }
    }

    class PushTokenRegistrar(context: Context) : TokenCallback {
        /**
         * WorkManager is looked up on the first onToken call, not at construction; NONE mode puts
         * no lock around that first lookup.
         */
        private val workSchedulerInstance by lazy(mode = LazyThreadSafetyMode.NONE) {
            WorkManager.getInstance(context)
        }

        /**
         * Every call enqueues a new request built from the token, and repeated tokens are not
         * filtered here.
         */
        override fun onToken(token: String) {
            // 1. Создаём запрос
            val workRequest = CloudMessageRegistrationWorker.buildRequest(
                "check_and_send_token", token
            )
            // 2. Ставим запрос в очередь
            workSchedulerInstance.enqueue(workRequest)
        }
    }

    /**
     * Maps onStart to reason sync, onPause to review-tag sync and onStop to pop-route sync.
     */
    class AppSynchronizerCallbacks(private val appSynchronizer: SyncScheduler) :
        PlaybackCallback {
        override fun onStart() {
            appSynchronizer.scheduleSyncReasons()
        }

        override fun onPause() {
            appSynchronizer.scheduleSyncReviewTags()
        }

        override fun onStop() {
            appSynchronizer.scheduleSyncPopRoutes()
        }
    }

    /**
     * Uses the same lifecycle-to-sync mapping as AppSynchronizerCallbacks and is handed to
     * UserProfileStore.
     */
    class UserSynchronizerCallbacks(private val appSynchronizer: SyncScheduler) :
        PlaybackCallback {
        override fun onStart() {
            appSynchronizer.scheduleSyncReasons()
        }

        override fun onPause() {
            appSynchronizer.scheduleSyncReviewTags()
        }

        override fun onStop() {
            appSynchronizer.scheduleSyncPopRoutes()
        }
    }
}
