/*
 * Keeps the user's city-notification and auto-bid flags in step with the server, and decides
 * whether the location tracking service should run. switchCityNotify checks the notification
 * channel and sends the new settings. Only after the request returns does it write them locally
 * through setNotifyCity, which re-evaluates tracking when the city flag changes. dontNotifyTill
 * builds on this to switch notifications off and schedule their resumption. Whether tracking runs
 * depends on the app structure, the user's profile mode and city, and location permissions.
 */
package com.obsazo.taxi.rides.storeddata

import android.Manifest
import android.os.Build
import app.driver.model.UserNotify
import app.driver.model.UserNotifyParams
import app.driverorder.convert.UserNotifier
import app.notification.NotificationChannel2
import app.notification.NotificationDisplayer
import app.ride.text.TrackingServiceController
import app.coroutines.RequestExecutor
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.obsazo.taxi.rides.core.data.AppStructureManager
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.city
import com.obsazo.taxi.rides.core.data.notifyCity
import com.obsazo.taxi.rides.core.data.onlineStatus
import com.obsazo.taxi.rides.core.data.profileMode
import com.obsazo.taxi.rides.core.data.data.appsectors.CitySectorData
import com.obsazo.taxi.rides.core.push_api.ChannelException
import com.obsazo.taxi.rides.managers.PermissionChecker
import com.obsazo.taxi.rides.services.workers.DriverTrackingResumptionToGetSnWorker

/** Класс для работы с настройками авто онлайна. */
class CityNotificationSettings(
        private val app: MainApplication,
        private val user: UserProfileStore,
        private val pushNotificationManager: NotificationDisplayer,
        private val config: AppConfiguration,
        private val appStructure: AppStructureManager,
        private val permissionDispatcher: PermissionChecker,
        private val locationTrackingCancel: LocationTrackingCancel,
        private val networkCallExecutor: RequestExecutor,
        private val userRepository: UserNotifier,
        private val locationTracker: TrackingServiceController,
) {

    /** Если переключение авто онлайна. */
    suspend fun dontNotifyTill(delay: Long) {
        // If this request throws, the resumption worker is never scheduled. With city false and no
        // auto-bid, the channel check is skipped.
        switchCityNotify(false)
        DriverTrackingResumptionToGetSnWorker.scheduleResumption(app, delay)
    }

    /** Если ручное включение автоонлайна. */
    fun setNotifyCity(notifyCity: Boolean, autobid: Boolean? = null) {
        // Online status is written only when an auto-bid value is given and differs from the
        // stored one. Tracking is re-checked only when the city flag actually changes; for
        // example, setting true when it is already true does nothing.
        if (autobid != null && user.onlineStatus != autobid) user.onlineStatus = autobid
        if (user.notifyCity != notifyCity) {
            user.notifyCity = notifyCity
            checkAndStartLocTrackService()
        }
    }

    /** Включение отключение автоонлайн, бид нужно передавать только когда меняем автоонлайн. */
    suspend fun switchCityNotify(
            city: Boolean,
            autoBid: Boolean? = null,
            isAppearOnTopPermitted: Boolean? = null,
    ): UserNotify {
        // Turning either notification on requires the SN channel to be enabled. Otherwise
        // ChannelException is thrown before any network call is made.
        if (city || autoBid == true) {
            val channel = NotificationChannel2.SN_CHANNEL
            if (!pushNotificationManager.isChannelEnabled(channel.id)) {
                throw ChannelException("Channel ${channel.id} is disabled")
            }
        }
        return networkCallExecutor.execute {
                    userRepository.updateNotifySettings(
                            UserNotifyParams(
                                    cityNotify = city,
                                    autoBidNotify = autoBid,
                                    isAppearOnTopPermitted = isAppearOnTopPermitted,
                            ),
                            true,
                            4
                    )
                }
                .also { setNotifyCity(city, autoBid) }
    }

    /** Стопорит локейшн-тракинг-сервис если он запущен. Иначе проверяет необходимость начать его. */
    fun checkAndStartLocTrackService() {
        // A city sector among the driver sectors always takes precedence: tracking is stopped if
        // it is running and is never started.
        if (isCitySector()) {
            if (locationTracker.isRunning()) cancelTracking()
            return
        }
        if (shouldStartTracking()) locationTracker.startTracking(app, "tracking_to_get_sn")
        else cancelTracking()
    }

    /** Стопорит локейшн-тракинг-сервис. */
    private fun cancelTracking() {
        locationTrackingCancel.cancelTracking()
    }

    /**
     * All conditions must hold, including profileMode equal to 1. The permission check runs last
     * and only when the others pass.
     */
    private fun shouldStartTracking(): Boolean {
        val isSmartService =
                user.profileMode == 1
        return isSmartService &&
                isNotificationFeatureEnabledInCurrentCity() &&
                user.notifyCity &&
                permissionDispatcher.hasAllPermissionsSince(
                        Build.VERSION_CODES.UPSIDE_DOWN_CAKE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                )
    }

    fun isNotificationSmartFeatureEnabledInCurrentCity(): Boolean {
        // This is true only for a non-null city whose defaultNotification is nonzero and whose
        // isNearOrder is true.
        return isNotificationFeatureEnabledInCurrentCity() && user.city?.isNearOrder == true
    }

    private fun isNotificationFeatureEnabledInCurrentCity(): Boolean {
        // A null city counts as disabled.
        return (user.city != null && user.city?.defaultNotification != 0)
    }

    /** Проверка наличия смартгорода. */
    private fun isCitySector(): Boolean {
        // Only the sectors under the driver key are inspected.
        val sections = appStructure.getSectors("driver")
        return sections.any { it is CitySectorData }
    }

    /**
     * Delegates directly to the app configuration.
     */
    fun isMarketingPushEnabled() = config.isMarketingPushEnabled()
}
