/*
 * Dagger module for app-level services. Every provider declares Any as its return type, so these
 * bindings are keyed by Any rather than by the concrete classes. Most build one object from
 * injected dependencies per component, while provideCityUpdater is unscoped and runs on every
 * injection.
 */
package app.di

import android.app.Activity
import android.content.Context
import app.actions.ActionTitleResolver
import app.actions.ActivityProvider
import app.coroutines.RequestExecutor
import app.data.repository.OrderRepository as CityRepository
import app.data.repository.UserDataSync
import app.result.ResultBus as EventBus
import app.notification.NotificationDisplayer
import app.notification2.NotificationActionManager
import app.prefs.AppPreferences
import app.review.ProfileRepositoryImpl as ProfileRepository
import app.services.AppService
import app.stream.StreamController
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.core.common.notifier.permission.PermissionNotifier
import com.obsazo.taxi.rides.core.data.AppStructureManager
import com.obsazo.taxi.rides.core.data.NotAllowStorage
import com.obsazo.taxi.rides.core.database.AppDatabase
import city.data.CityRepositoryImpl as CityInteractorImpl
import com.obsazo.taxi.rides.ui.splash.SplashActivity
import com.obsazo.taxi.rides.core.data.data.WebViewConfig as ScreenApi
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import feedback.vibration.SoundVibrator
import javax.inject.Singleton

@Module
class ServicesModule {

    @Provides
    @Singleton
    fun provideDataStore(context: Context, gson: Gson): Any {
        return NotAllowStorage(context, gson)
    }

    /**
     * NotificationActionManager gets two anonymous adapters. The ActivityProvider reads
     * app.currentActivity at each call, so it returns whatever activity is current then, possibly
     * null. The ActionTitleResolver forwards section and action to
     * AppStructureManager.resolveSectorName. SplashActivity's class and the action DAO from
     * AppDatabase are passed alongside them.
     */
    @Provides
    @Singleton
    fun provideQuickNotifier(
        context: Context,
        app: MainApplication,
        appStructure: AppStructureManager,
        audioPlayer: SoundVibrator,
        networkUtilityInteractor: StreamController,
        appDatabase: AppDatabase,
        pushNotificationManager: NotificationDisplayer
    ): Any {
        return NotificationActionManager(
            context,
            object : ActivityProvider {
                override fun getActivity(): Activity? {
                    return app.currentActivity
                }
            },
            object : ActionTitleResolver {
                override fun resolveActionName(section: String?, action: String?): String? {
                    return appStructure.resolveSectorName(section, action)
                }
            },
            audioPlayer,
            networkUtilityInteractor,
            appDatabase.actionDao(),
            pushNotificationManager,
            SplashActivity::class.java,
        )
    }

    @Provides
    fun provideCityUpdater(
        cityRepository: CityRepository,
        networkCallExecutor: RequestExecutor
    ): Any {
        return CityInteractorImpl(cityRepository, networkCallExecutor)
    }

    @Provides
    @Singleton
    fun provideAppService(): Any {
        return AppService()
    }

    @Provides
    @Singleton
    fun provideScreenApi(screenApi: ScreenApi): Any {
        return screenApi
    }

    @Provides
    @Singleton
    fun provideProfileHandler(profileInteractor: UserDataSync): Any {
        return ProfileRepository(profileInteractor)
    }

    @Provides
    @Singleton
    fun provideDeviceIdentity(context: Context): Any {
        return AppPreferences.getInstance(context)
    }

    /**
     * EventBus is an import alias for ResultBus, so this creates a second ResultBus, separate from
     * the one UtilityModule provides.
     */
    @Provides
    @Singleton
    fun provideEventBus(): Any {
        return EventBus()
    }

    @Provides
    @Singleton
    fun provideFlagStore(): Any {
        return PermissionNotifier()
    }


}
