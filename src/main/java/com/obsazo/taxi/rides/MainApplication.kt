/*
 * Starts the process and owns the app-wide dependency graph. onCreate builds and registers the
 * graph through initSdk, injects this object's fields from it, and then sets up crash reporting,
 * analytics, lifecycle callbacks, theme, the push SDK, Rx error handling and background coroutine
 * work. The component and data-source properties all return that same registered graph, so initSdk
 * must run before any of them or any injected field is read. Server-pushed JSON action arrays
 * arrive through handleServerStream and are routed one by one to an ActionRouter.
 */
package com.obsazo.taxi.rides

import app.actions.ActionRouter
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.StrictMode
import androidx.appcompat.app.AppCompatDelegate
import cloud.galvenor.mobile_sdk.GalvenorConfiguration
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.userId
import com.obsazo.taxi.rides.core.network_api.entity.AccessMode
import com.obsazo.taxi.rides.data.ServerTimeInfo
import com.obsazo.taxi.rides.data.mapper.ActionDataMapper
import com.obsazo.taxi.rides.managers.EmojiCompatInitializer
import com.obsazo.taxi.rides.managers.RideManagersHost
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.component.AppComponentHolder
import kotlinx.coroutines.cancel
import app.coroutines.AppScope
import kotlinx.coroutines.launch
import app.driverorder.convert.DataSourceProvider
import app.driverorder.convert.DataSources
import analytics.deeplink.DeferredDeeplinkListener as GoogleDeeplinkProvider
import di.AppComponent
import di.DaggerAppComponent
import app.di.components.SharedComponent
import factories.GalvenorSdkProvider
import app.ride.api.Toggleable
import app.di2.ComponentHolder
import app.di2.AppComponent as CoreComponent
import app.di2.NavigationHost
import app.auth.SessionCallback as HuaweiServicesFacade
import javax.inject.Provider
import io.reactivex.rxjava3.exceptions.UndeliverableException
import java.io.IOException
import java.lang.ref.WeakReference
import javax.inject.Inject
import logging.Logger as Logger2
import app.logging.ExceptionReportingTree
import loglevel.LogLevel
import logout.LogoutManager
import app.di.AppModule2
import app.network.model.ServerStreamHandler
import org.json.JSONArray
import app.packages.PackageChecker
import ping.Pinger
import app.prefs.AppConfigPrefs
import app.prefs.AppPreferences
import router.DeeplinkRouter
import ru.alneria.sdk.DGis
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import app.theme.toUiNightMode
import app.util.DateUtils
import app.ride.ui.BackgroundChecker
import app.ride.ui.CurrentActivityProvider
import app.ride.ui.RuLocaleMigration
import app.work.AppWorkerFactory

open class MainApplication : Application(), ComponentHolder, DataSourceProvider, androidx.work.Configuration.Provider,
    ServerStreamHandler, NavigationHost<SharedComponent>, Toggleable {

    /**
     * Backs isEnabled; nothing in this class assigns it after construction.
     */
    private var initialized = false

    /**
     * A Provider, so the router is looked up through get() on each storeActions call instead of at
     * injection time.
     */
    @Inject
    lateinit var actionManagerProvider: Provider<ActionRouter>
    @Inject
    lateinit var user: UserProfileStore
    @Inject
    lateinit var logoutBanHandler: LogoutManager
    @Inject
    lateinit var analytics: AnalyticsManager
    @Inject
    lateinit var pingator: Pinger
    @Inject
    lateinit var backgroundCheck: BackgroundChecker
    @Inject
    lateinit var workersFactory: AppWorkerFactory
    @Inject
    lateinit var huaweiServicesFacade: HuaweiServicesFacade
    @Inject
    lateinit var currentActivityProvider: CurrentActivityProvider
    @Inject
    lateinit var googleDeeplinkProvider: GoogleDeeplinkProvider
    @Inject
    lateinit var packageChecker: PackageChecker

    /**
     * Assigned in onCreate after injection; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rideManagersHost: RideManagersHost

    /**
     * Held weakly so the application, which outlives every activity, does not keep a finished
     * activity reachable.
     */
    private var currentActivityRef: WeakReference<Activity>? = null

    private val coroutineScope = AppScope()

    /**
     * The access level is ignored, so every stream takes the same path.
     */
    override fun handleServerStream(jsonArrayString: String, level: AccessMode) {
        storeActions(jsonArrayString)
    }

    override fun isEnabled(): Boolean {
        return initialized
    }

    /**
     * The base context is wrapped before it reaches super, so resources resolve with the migrated
     * locale from the first lookup.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(RuLocaleMigration.wrapContext(base))
    }

    /**
     * This property and the next two return the same registered component, each typed as a
     * different interface.
     */
    override val navigationDrawerController: SharedComponent
        get() = AppComponentHolder.appComponent

    override val appComponent: CoreComponent
        get() = AppComponentHolder.appComponent

    override val dataSources: DataSources
        get() = AppComponentHolder.appComponent

    /**
     * Uses the injected factory, so WorkManager must not ask for this configuration before
     * onCreate has run injection.
     */
    override val workManagerConfiguration: androidx.work.Configuration
        get() = androidx.work.Configuration.Builder()
            .setWorkerFactory(workersFactory)
            .build()

    /**
     * Also true when the referenced activity has already been garbage collected.
     */
    fun hasNoActivity(): Boolean = currentActivity == null

    val currentActivity: Activity?
        get() = currentActivityRef?.get()

    fun setCurrentActivity(activity: Activity?) {
        currentActivityRef =
            if (activity != null) {
                WeakReference(activity)
            } else {
                null
            }
    }

    /**
     * Parses the array and hands each element to the router, both as mapped action data and as the
     * raw object. For "[{..},{..}]" both items are handled. A malformed string or a non-object
     * element throws, is logged, and stops the loop, so any earlier elements stay handled.
     */
    private fun storeActions(jsonArrayString: String) {
        val actionRouter: ActionRouter = actionManagerProvider.get()
        try {
            val actionsInfo = JSONArray(jsonArrayString)
            if (actionsInfo.length() > 0) {
                for (i in 0 until actionsInfo.length()) {
                    val actionObject = actionsInfo.getJSONObject(i)
                    actionRouter.handleJsonActionResult(
                        ActionDataMapper.mapJsonToActionData(actionObject),
                        actionObject
                    )
                }
            }
        } catch (ex: Exception) {
            Logger2.logThrowable(ex)
        }
        // Runs after success and after failure alike, so the router is always told to dismiss once
        // the stream is processed.
        actionRouter.dismissActions()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only the first locale of the new configuration is compared and stored.
        val locale = newConfig.locales[0]
        if (locale != RuLocaleMigration.getLocale()) {
            RuLocaleMigration.setLocale(locale)
        }
        RuLocaleMigration.wrapContext(this)
    }

    override fun onCreate() {
        super.onCreate()
        val config = AppConfigPrefs.getInstance(this)
        val prefs = AppPreferences.getInstance(this)

        // Planted before injection, so this tree must not reach injected fields
        initCrashReporting(true)

        // The graph must exist before injection on the next line, and no injected field may be
        // touched before that.
        initSdk()
        AppComponentHolder.appComponent.injectMainApplication(this)

        Logger2.logStartup()
        // A second tree is planted after injection, one that can reach huaweiServicesFacade.
        initCrashReporting(false)
        huaweiServicesFacade.onComplete()
        googleDeeplinkProvider.registerListener()

        registerActivityLifecycleCallbacks(backgroundCheck)
        registerActivityLifecycleCallbacks(currentActivityProvider)

        // A null or zero userId is treated as no signed-in user, so no id is sent to crash
        // reporting or analytics.
        if (user.userId != null && (user.userId != 0L)) {
            val userId = user.userId.toString()
            FirebaseCrashlytics.getInstance().setUserId(userId)
            huaweiServicesFacade.onUserSwitched(userId)
            analytics.setUserId(userId)
        }

        trackFirstOpen()

        rideManagersHost = RideManagersHost()

        // Restores the offset persisted by saveServerTime, so DateUtils corrects time before any
        // new server response arrives.
        DateUtils.setServerTimeOffset(prefs.serverTimeDelta)

        logoutBanHandler.attachApplication(this)
        // The check is added before the policy is built, so file URI exposure is flagged
        val builder = StrictMode.VmPolicy.Builder()
        builder.detectFileUriExposure()
        StrictMode.setVmPolicy(builder.build())
        trackFirstLaunch(config)
        applyThemeMode(config)
        initGalvenor(prefs)
        setupRxErrorHandler()
        EmojiCompatInitializer.init(this)

        checkPackages()

        // Launched in the app scope so onCreate does not wait for the map SDK to initialize.
        coroutineScope.launch {
            DGis.initialize(this@MainApplication)
        }
    }

    override fun onTerminate() {
        // Cancels pending DGis and package-check jobs before the pinger stops.
        coroutineScope.cancel()
        pingator.stop()
        super.onTerminate()
    }

    private fun initGalvenor(prefs: AppPreferences) {
        // The same single-SDK list goes to setupContext as a copy and to initWithConfiguration
        // directly.
        val sdks = listOf(GalvenorSdkProvider.INSTANCE.galvenorPushSdk)

        val galvenorConfiguration = GalvenorConfiguration.Builder(
            applicationContext,
            "api.galvenor.ru",
            "YOUR_GALVENOR_ENDPOINT_ID"
        )
            .m(false)
            .n(true)
            .build()

        DeeplinkRouter.run {
            setupContext(applicationContext, sdks.toList())
            initWithConfiguration(
                application = this@MainApplication,
                configuration = galvenorConfiguration,
                pushSdkList = sdks
            )
            setLogLevel(LogLevel.NONE)
            // Each token the router reports overwrites the stored device UUID.
            setTokenListener { savePushToken(prefs, it) }
        }
    }

    private fun applyThemeMode(config: AppConfigPrefs) {
        AppCompatDelegate.setDefaultNightMode(config.themeModeType.toUiNightMode())
    }

    /**
     * With true, the tree records non-null throwables to Crashlytics. With false, it passes them
     * to huaweiServicesFacade, which must already be injected.
     */
    private fun initCrashReporting(isFirstInit: Boolean) {
        Logger2.plant(
            ExceptionReportingTree { e ->
                if (!isFirstInit && e != null) {
                    huaweiServicesFacade.onError(e)
                }

                if (isFirstInit && e != null) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        )
    }

    /**
     * Sends on every onCreate, tagging profile "old" when a non-zero userId is stored and "new"
     * otherwise.
     */
    private fun trackFirstOpen() {
        val profile = if (user.userId != null && (user.userId != 0L)) "old" else "new"
        analytics.trackEvent(
            AnalyticsEvent.FIRST_OPEN_FACELIFT,
            "profile" to profile
        )
    }

    private fun trackFirstLaunch(config: AppConfigPrefs) {
        // Clearing the flag and stamping the run time means the event fires only once for as long
        // as these prefs persist.
        if (config.isFirstApplicationRun) {
            analytics.trackEvent(AnalyticsEvent.AUTHORIZATION_FIRST_OPEN)
            config.isFirstApplicationRun = false
            config.firstRunTime = System.currentTimeMillis()
        }
    }

    private fun checkPackages() {
        // The package list comes from resources, and the check runs in the app scope with
        // analytics passed in for reporting.
        val packages = resources.getStringArray(R.array.forbidden_android_packages).toList()
        coroutineScope.launch {
            packageChecker.check(packages, analytics)
        }
    }

    private fun setupRxErrorHandler() {
        // Unwraps an UndeliverableException to its cause. IO and interruption errors are then
        // dropped silently. NPE, IllegalArgument and IllegalState errors go to the current
        // thread's uncaught handler, and anything else is logged. For example, an
        // UndeliverableException wrapping a SocketException, which is an IOException, is ignored.
        RxJavaPlugins.setErrorHandler { e ->
            var ex: Throwable? = e
            if (ex is UndeliverableException) {
                // A wrapper with no cause leaves ex null, which none of the type checks match, so
                // it reaches the final log call.
                ex = if (ex.cause != null) ex.cause else null
            }
            if (ex is IOException) {
                return@setErrorHandler
            }
            if (ex is InterruptedException) {
                return@setErrorHandler
            }
            if (ex is NullPointerException || ex is IllegalArgumentException) {
                val ueh = Thread.currentThread().uncaughtExceptionHandler
                ueh?.uncaughtException(Thread.currentThread(), ex)
                return@setErrorHandler
            }
            if (ex is IllegalStateException) {
                val ueh = Thread.currentThread().uncaughtExceptionHandler
                ueh?.uncaughtException(Thread.currentThread(), ex)
                return@setErrorHandler
            }
            Logger2.logError(ex, "Undeliverable exception received, not sure what to do")
        }
    }

    /**
     * Open, so a subclass can build and register a different graph; the module receives this
     * application and its coroutine scope.
     */
    open fun initSdk() {
        val appComponent: AppComponent = DaggerAppComponent.builder()
            .module(AppModule2(this, coroutineScope))
            .build()
        AppComponentHolder.initAppComponent(appComponent)
    }

    companion object {
        /**
         * The delta derived by ServerTimeInfo is applied in memory at once, but it is persisted
         * only when a context is given. The stored server time is the boot value passed in, and
         * the persisted delta is what onCreate restores on the next start.
         */
        fun saveServerTime(context: Context?, serverTime: Long, deviceTime: Long, boot: Long) {
            val info = ServerTimeInfo(serverTime, deviceTime, boot)
            DateUtils.setServerTimeOffset(info.deltaTime)
            if (context != null) {
                AppPreferences.getInstance(context).setServerTimeDelta(info.deltaTime)
                AppPreferences.getInstance(context).setServerTime(boot)
            }
        }
    }

    /**
     * Called from the token listener registered in initGalvenor.
     */
    private fun savePushToken(prefs: AppPreferences, token: String) {
        prefs.setGalvenorDeviceUuid(token)
    }
}
