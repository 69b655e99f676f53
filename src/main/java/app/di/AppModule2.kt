/*
 * Dagger module that wires the app-wide singletons. It returns the application object and scope
 * passed to its constructor, wraps each API interface in its repository or service class, and
 * binds concrete classes to the interfaces other code injects. Network calls share one error path:
 * RequestExecutor is an ExceptionHandlingRequestExecutor whose failures go to NetworkErrorHandler,
 * which is built from the CurrentActivityProvider and LogoutManager provided here plus an injected
 * LocationTrackingCancel. Notifications take a second path, where NotificationResources and the
 * SoundVibrator feed AndroidPushNotifier. Every provider except provideBackgroundCheck is
 * @Singleton, so each object is built once per component.
 */
package app.di

import android.content.Context
import app.api.AppApi
import app.api.DriverOrderApi
import app.api.DriverRouteApi
import app.api.LocationApi
import app.api.OrderApi
import app.api.OrderHistoryApi
import app.api.UserApi
import notifier.MessageNotifier as ConfigStore
import app.coroutines.AppScope
import app.coroutines.CoroutineContextProvider
import app.coroutines.ExceptionHandlingRequestExecutor
import app.coroutines.NetworkExceptionHandler
import app.coroutines.RequestExecutor
import rides.country.CountryRepositoryImpl
import app.data.repository.ConfigRepository
import app.deals.SchedulerProvider
import app.deals.SchedulerProviderImpl
import app.driverorder.convert.DriverOrderRepository
import app.driverorder.convert.LocationRepository
import app.driverorder.convert.OrderRepository
import app.driverorder.convert.RideDriverRepository
import app.driverorder.convert.RideOrderService
import app.driverorder.convert.RidesRepository
import app.driverorder.convert.UserNotifier
import app.error.NetworkErrorHandler
import features.FeatureToggler
import app.featuretoggle.FeatureToggleRepository
import app.notification.NotificationDisplayer
import app.notification.NotificationResources
import app.notify.AndroidPushNotifier
import app.ride.api.CountryRepository
import app.ride.api.PhoneCaller
import app.ride.api.ResourceProvider
import app.ride.ui.BackgroundChecker
import app.ride.ui.CurrentActivityProvider
import app.ride.ui.PhoneDialer
import app.stream.StreamController
import app.system.AppInfoProvider
import app.system.NotificationPoster
import app.ride.ui.Clock
import app.timer.ServerTimeListener
import app.util.DeviceInfo
import app.util2.AdvertisingIdProvider
import cityorder.CityOrderCallSender
import call.proxy.ProxyCallService
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.base.DrawerController
import com.obsazo.taxi.rides.core.common.lifecycle.AppLifecycleObserver
import com.obsazo.taxi.rides.core.common.lifecycle.LifecycleStateSource
import com.obsazo.taxi.rides.core.common.notifier.permission.PermissionNotifier
import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.gson.deserializers.BigDecimalDeserializer
import com.obsazo.taxi.rides.core.data.data.gson.deserializers.BooleanDeserializer
import com.obsazo.taxi.rides.managers.PermissionChecker
import com.obsazo.taxi.rides.managers.ResourceFileProvider
import com.obsazo.taxi.rides.services.synchronizer.reasons.ReasonsManager
import com.obsazo.taxi.rides.storeddata.LocationTrackingCancel
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import java.math.BigDecimal
import javax.inject.Provider
import javax.inject.Singleton
import logout.LogoutManager
import feedback.vibration.SoundVibrator
import notify.NotificationPlayer
import ping.Pinger

/**
 * Constructed by hand with the running application and its scope, because these cannot be created
 * by Dagger. provideApplication, provideContext and provideApplicationScope return them unchanged,
 * so MainApplication and Context injections resolve to the same object.
 */
@Module
class AppModule2(
    private val application: MainApplication,
    private val applicationScope: AppScope
) {


    /**
     * Wraps the OrderApi proxy in a RideOrderService; that proxy comes from provideAuthApi in
     * RetrofitApiModule.
     */
    @Provides
    @Singleton
    fun provideClientRepository(clientApi: OrderApi): RideOrderService {
        return RideOrderService(clientApi)
    }


    @Provides
    @Singleton
    fun provideDriverOrderRepository(driverOrderApi: DriverOrderApi): DriverOrderRepository {
        return DriverOrderRepository(driverOrderApi)
    }

    @Provides
    @Singleton
    fun provideAppEventSink(): SchedulerProvider {
        return SchedulerProviderImpl()
    }

    @Provides
    @Singleton
    fun provideLocationRepository(locationApi: LocationApi): LocationRepository {
        return LocationRepository(locationApi)
    }

    @Provides
    @Singleton
    fun provideCommonRepository(commonApi: AppApi): RidesRepository {
        return RidesRepository(commonApi)
    }

    /**
     * Gson looks up type adapters by exact type, so BooleanDeserializer is registered for both the
     * boxed java.lang.Boolean and the primitive boolean. Without both registrations, fields of one
     * kind would fall back to Gson's default parsing. Dates use the pattern abbreviated weekday,
     * day, abbreviated month, four-digit year, 24-hour time and zone offset. ReasonsManager below
     * receives this instance.
     */
    @Provides
    @Singleton
    fun provideGson(): Gson {
        return GsonBuilder()
            .setDateFormat("EEE, dd MMM yyyy HH:mm:ss Z")
            .registerTypeAdapter(
                Boolean::class.javaObjectType,
                BooleanDeserializer()
            )
            .registerTypeAdapter(
                Boolean::class.java,
                BooleanDeserializer()
            )
            .registerTypeAdapter(
                BigDecimal::class.java,
                BigDecimalDeserializer()
            )
            .create()
    }

    /**
     * Anonymous NotificationResources whose getter returns the launcher mipmap id on every read;
     * AndroidPushNotifier below receives it.
     */
    @Provides
    @Singleton
    fun provideNotificationResources(): NotificationResources = object : NotificationResources {
        override val resourceId: Int
            get() = R.mipmap.ic_launcher
    }

    @Provides
    @Singleton
    fun provideNetworkExecutorApi(networkCallExecutor: RequestExecutor): AdvertisingIdProvider {
        return AdvertisingIdProvider(networkCallExecutor)
    }

    @Provides
    @Singleton
    fun provideApplication(): MainApplication {
        return application
    }

    @Provides
    @Singleton
    fun provideApplicationScope(): AppScope {
        return applicationScope
    }

    /**
     * PhoneDialer is returned unchanged as the PhoneCaller binding that CityOrderCallSender
     * receives.
     */
    @Provides
    @Singleton
    fun provideNativeCallManagerApi(nativeCallManager: PhoneDialer): PhoneCaller {
        return nativeCallManager
    }

    /**
     * Each RequestExecutor consumer gets this single executor: AdvertisingIdProvider and
     * CityOrderCallSender here, and CityRepositoryImpl in ServicesModule. It combines the
     * coroutine contexts with the NetworkExceptionHandler below.
     */
    @Provides
    @Singleton
    fun provideNetworkCallExecutor(
        coroutineContextProvider: CoroutineContextProvider,
        networkExceptionHandler: NetworkExceptionHandler
    ): RequestExecutor {
        return ExceptionHandlingRequestExecutor(coroutineContextProvider, networkExceptionHandler)
    }

    /**
     * CurrentActivityProvider and LogoutManager are singletons from this module, so the handler
     * sees the same instances as the rest of the app.
     */
    @Provides
    @Singleton
    fun provideNetworkExceptionHandler(
        currentActivityProvider: CurrentActivityProvider,
        logoutBanHandler: LogoutManager,
        locationTrackingCancel: LocationTrackingCancel
    ): NetworkExceptionHandler {
        return NetworkErrorHandler(
            currentActivityProvider,
            logoutBanHandler,
            locationTrackingCancel
        )
    }

    @Provides
    @Singleton
    fun provideCoroutineContextProvider(): CoroutineContextProvider {
        return CoroutineContextProvider.DefaultCoroutineContextProvider
    }

    /**
     * ProxyCallService is implemented by CityOrderCallSender, built from the PhoneCaller, the
     * exception-handling RequestExecutor and the RidesRepository above.
     */
    @Provides
    @Singleton
    fun provideNetworkCallTracker(
        nativeCallManagerApi: PhoneCaller,
        networkCallExecutor: RequestExecutor,
        commonRepository: RidesRepository
    ): ProxyCallService {
        return CityOrderCallSender(nativeCallManagerApi, networkCallExecutor, commonRepository)
    }

    @Provides
    @Singleton
    fun provideNativeCallStore(): CountryRepository {
        return CountryRepositoryImpl(false)
    }

    @Provides
    @Singleton
    fun provideLifecycleObserver(): LifecycleStateSource {
        return AppLifecycleObserver()
    }

    @Provides
    @Singleton
    fun provideLocationManager(context: Context): PermissionChecker {
        return PermissionChecker(context)
    }

    @Provides
    @Singleton
    fun provideUserRepository(userApi: UserApi): UserNotifier {
        return UserNotifier(userApi)
    }
    @Provides
    @Singleton
    fun providePermissionNotifier(map: Map<Class<*>, Provider<*>>): PermissionNotifier {
        return map.getValue(PermissionNotifier::class.java).get() as PermissionNotifier
    }

    @Provides
    @Singleton
    fun provideConnectionWatcher(
        networkUtilityInteractor: StreamController,
        user: UserProfileStore,
        backgroundCheck: BackgroundChecker,
        context: Context,
        pingRepository: ConfigRepository,
        coroutineContextProvider: CoroutineContextProvider
    ): Pinger {
        return Pinger(
            networkUtilityInteractor,
            user,
            backgroundCheck,
            context,
            pingRepository,
            coroutineContextProvider
        )
    }

    @Provides
    @Singleton
    fun provideNetworkStateProvider(): CurrentActivityProvider {
        return CurrentActivityProvider()
    }

    /**
     * Uses the module's own application field instead of an injected parameter.
     * AndroidPushNotifier and ServicesModule's NotificationActionManager both receive this
     * NotificationPlayer typed as SoundVibrator.
     */
    @Provides
    @Singleton
    fun provideAudioPlayer(appConfig: AppConfiguration): SoundVibrator {
        return NotificationPlayer(application, appConfig)
    }
    /**
     * The NotificationPoster is created inline from the application rather than injected. The
     * notifier also gets the sound player and the launcher-icon resources from above.
     */
    @Provides
    @Singleton
    fun provideNotificationManager(
        app: MainApplication,
        appAudioPlayer: SoundVibrator,
        notificationResources: NotificationResources
    ): NotificationDisplayer {
        return AndroidPushNotifier(
            app,
            appAudioPlayer,
            notificationResources,
            NotificationPoster(app)
        )
    }
    @Provides
    @Singleton
    fun provideReasonsManager(app: MainApplication, gson: Gson): ReasonsManager {
        return ReasonsManager(app, gson)
    }

    /**
     * ResourceFileProvider is returned unchanged as ResourceProvider, which DistanceFormatterImpl
     * in UtilityModule consumes.
     */
    @Provides
    @Singleton
    fun provideResourceManager(resourceManager: ResourceFileProvider): ResourceProvider {
        return resourceManager
    }

    @Provides
    @Singleton
    fun provideFeatureToggles(featureTogglesRepository: FeatureToggleRepository): FeatureToggler {
        return FeatureToggler(featureTogglesRepository)
    }

    /**
     * OrderRepository takes both OrderHistoryApi and DriverOrderApi; the same DriverOrderApi type
     * also feeds DriverOrderRepository.
     */
    @Provides
    @Singleton
    fun provideIntercityRepository(
        intercityApi: OrderHistoryApi,
        driverOrderApi: DriverOrderApi
    ): OrderRepository {
        return OrderRepository(intercityApi, driverOrderApi)
    }

    @Provides
    @Singleton
    fun provideDeviceInfo(context: Context): DeviceInfo {
        return AppInfoProvider(context)
    }

    @Provides
    @Singleton
    fun provideCurrentActivityProvider(): BackgroundChecker {
        return BackgroundChecker()
    }

    @Provides
    @Singleton
    fun provideDriverRepository(driverApi: DriverRouteApi): RideDriverRepository {
        return RideDriverRepository(driverApi)
    }


    @Provides
    @Singleton
    fun provideContext(): Context {
        return application
    }

    @Provides
    @Singleton
    fun provideBaseActivityHelper(): DrawerController {
        return DrawerController()
    }
    @Provides
    @Singleton
    fun provideLogoutBanHandler(): LogoutManager {
        return LogoutManager()
    }

    /**
     * Anonymous listener that hands every server time it receives straight to Clock.setServerTime.
     */
    @Provides
    @Singleton
    fun provideTimeSyncHandler(): ServerTimeListener {
        return object : ServerTimeListener {
            override fun onServerTime(time: Long) {
                Clock.setServerTime(time)
            }
        }
    }


    @Provides
    fun provideBackgroundCheck(): ConfigStore {
        return ConfigStore()
    }
}
