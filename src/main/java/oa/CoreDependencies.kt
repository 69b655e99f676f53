package oa

import android.content.Context
import app.ride.ui.BackgroundChecker
import com.obsazo.taxi.rides.core.data.UserProfileStore as User
import app.util.DeviceInfo as AppDeviceInfo
import features.FeatureToggler
import na.ResourceManager
import app.ride.ui.BackgroundChecker as NotificationConfig
import notifications.PushNotificationManager
import retrofit2.Retrofit
import app.stream.StreamController as ServerRequestRouter

/**
 * What the messenger's components (calls, support chat) and the popular-address worker take from the
 * app's root component, by the names they call.
 */
interface CoreDependencies {
    fun context(): Context
    fun provideContext(): Context
    fun appDeviceInfo(): AppDeviceInfo
    fun backgroundCheck(): BackgroundChecker
    fun featureToggler(): FeatureToggler
    fun notificationConfig(): NotificationConfig
    fun pushNotificationManager(): PushNotificationManager
    fun resourceManager(): ResourceManager
    fun provideResourceManagerApi(): ResourceManager
    fun retrofitBuilder(): Retrofit.Builder
    fun serverRequestRouter(): ServerRequestRouter
    fun user(): User
}
