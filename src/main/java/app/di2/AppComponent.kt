/*
 * Declares the app-wide object graph that the rest of the program reads through plain getters:
 * JSON parsing, two Retrofit instances, routing, profile and settings stores, analytics, location,
 * formatting and call services. It also exposes a class-keyed provider map. Screens and helpers
 * reach an implementation through ComponentHolder.appComponent and pull what they need from it.
 * Because it extends ServiceConfig, any implementation must satisfy that contract as well.
 */
package app.di2

import android.content.Context
import app.analytics.events.AnalyticsManager
import app.analytics.events.InviteLinkProvider as AnalyticsTracker
import app.auth.AccountProvider
import app.auth.SettingsProvider
import app.config.ServiceConfig
import app.coroutines.RequestExecutor
import features.FeatureToggler
import app.geo.LocationController
import app.multipart.MultipartMapper
import app.navigation.BackHandler
import app.prefs.PreferenceCleaner
import app.result.ResultBus
import app.ride.api.CountryRepository
import app.ride.api.DistanceFormatter
import app.ride.api.PhoneCaller
import app.ride.api.ResourceProvider
import app.ride.ui.RelativeDateFormatter
import notifier.MessageNotifier as ConfigStore
import app.stream.StreamController
import app.util.DeviceInfo
import call.proxy.ProxyCallService
import com.obsazo.taxi.rides.core.common.base.DrawerController
import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.obsazo.taxi.rides.core.data.AppStructureManager
import com.obsazo.taxi.rides.core.data.CurrencyFormatter
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.github.terrakok.cicerone.Router
import com.google.gson.Gson
import retrofit2.Retrofit

/**
 * Nothing here has a default body, so each getter added below has to be supplied by every
 * implementation, or that implementation stops compiling.
 */
interface AppComponent : ServiceConfig {
    fun getGson(): Gson
    fun getUser(): UserProfileStore
    fun getMapService(): RequestExecutor
    fun getContext(): Context
    fun getConfigStore(): ConfigStore
    /**
     * This getter and the next both return Retrofit, so a caller's choice of method alone decides
     * which of the two instances it gets.
     */
    fun getIoDispatcher(): Retrofit
    fun getMainDispatcher(): Retrofit
    fun getConfiguration(): AppConfiguration
    fun getRouteService(): BackHandler
    fun getRouter2(): Router
    fun getAuthApi(): CountryRepository
    fun getApiService(): DistanceFormatter
    fun getNetworkApi(): PhoneCaller
    fun getUserStore(): CurrencyFormatter
    fun getOrderStore(): AppStructureManager
    fun getSessionStore(): ResultBus
    fun getLocationProvider(): FeatureToggler
    fun getLocationSource(): DeviceInfo
    fun getImageLoader(): StreamController
    fun getLogger(): PreferenceCleaner
    fun getCrashReporter(): AccountProvider
    fun getEventLogger(): SettingsProvider
    fun getSocketClient(): ResourceProvider
    fun getTripCache(): RelativeDateFormatter
    fun getCacheStore(): AnalyticsManager
    fun getNavigationDrawerController(): DrawerController
    fun getDriverApi(): AnalyticsTracker
    fun getProxyCallService(): ProxyCallService
    fun getTimeProvider(): MultipartMapper
    fun getSettings2(): LocationController
    /** The app's providers by class (the root's ClassKey multibinding), for the components that look them up. */
    fun getProviderMap(): Map<Class<*>, javax.inject.Provider<Any>>
}
