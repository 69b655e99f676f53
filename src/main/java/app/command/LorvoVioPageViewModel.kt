/*
 * Runs the driver city page: it streams device locations to the tracker, switches city
 * notifications through the settings store, and posts view commands or routes to the notification
 * and overlay permission screens depending on the result. Both switch methods follow one pattern:
 * show a loader, call the store, handle success or error, then hide the loader in the finally
 * step. A server validation error may carry an appearOnTop object in its body. When parsed, that
 * object decides whether an overlay permission screen follows. The location subscription lives in
 * a shared disposable bag that clearDisposables empties.
 */
package app.command

import androidx.lifecycle.viewModelScope
import app.config2.LocationTracker
import app.coroutines.launchCatching
import app.coroutines.launchSafely
import app.driver.model.AppearOnTop
import app.geo.LocationController
import app.permission.NotificationPermissionManager
import app.prefs.PreferenceCleaner
import app.prefs.intKey as createKey
import com.obsazo.taxi.rides.core.common.mvvm.BaseViewModel2 as BaseViewModel
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.network_api.network.NetworkException
import com.obsazo.taxi.rides.core.push_api.ChannelException
import com.obsazo.taxi.rides.storeddata.CityNotificationSettings
import com.github.terrakok.cicerone.Router
import logging.Logger as Logger2
import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableBag
import screens.LorvoVioOverlayPermissionScreen
import screens.NotificationsPermissionsScreen
import serialization.json.booleanValue
import serialization.json.jsonObjectOrNull
import serialization.json.jsonPrimitiveOrNull

class LorvoVioPageViewModel(
    private val router: Router,
    private val notificationsPermissionInteractor: NotificationPermissionManager,
    private val dataStoreFacade: PreferenceCleaner,
    private val locationManager: LocationController,
    private val locTrackingInteractor: LocationTracker,
    private val user: UserProfileStore,
    private val cityNotificationSettings: CityNotificationSettings
) : BaseViewModel<LorvoVioPageContract>() {

    /**
     * Holds the location subscription. Clearing it stops the updates, and each observeLocation
     * call adds another subscription.
     */
    private val disposables = DisposableBag()

    fun clearDisposables() {
        disposables.clear()
    }

    /**
     * Each emitted location starts its own coroutine that sends it to the tracker. Stream errors
     * are logged before they reach the subscriber.
     */
    fun observeLocation() {
        val locationUpdatesDisposable = locationManager.getDefaultLocationUpdates()
            .doOnError(Logger2::e)
            .subscribe { location ->
                viewModelScope.launchSafely(
                    block = {
                        locTrackingInteractor.sendLocation(location)
                    }
                )
            }

        disposables.add(locationUpdatesDisposable)
    }

    /**
     * On success, the prompt and the message depend on the stored user state read after the
     * switch, not on isChecked. On error, the page is always told to refresh.
     */
    fun updateCityNotify(isChecked: Boolean, isVolumeOn: Boolean, isAutoOnline: Boolean?) {
        viewModelScope.launchCatching(
            block = {
                cityNotificationSettings.switchCityNotify(isChecked, isVolumeOn, isAutoOnline)
            },
            onStart = {
                _viewCommands.post(ShowLoaderCommand(true))
            },
            onSuccess = {
                if (user.getOnlineStatus() == true || user.isNotifyCity()) {
                    showNotificationPrompt(it.appearOnTop, isChecked, isVolumeOn)
                }
                val messageRes = when {
                    // Online drivers get no message. Otherwise one of two message ids is chosen by
                    // the stored city notification flag.
                    user.getOnlineStatus() == true -> null
                    user.isNotifyCity() -> 2131952289
                    else -> 2131952288
                }
                messageRes?.let { res -> _viewCommands.post(ShowMessageCommand(res)) }
            },
            onError = {
                if (it is ChannelException) {
                    _viewCommands.post(ShowConfirmDialogCommand.INSTANCE)
                } else if (it is NetworkException.ValidErrorFromServer) {
                    // Only a server validation error leads into the permission flow, using any
                    // appearOnTop request found in its body. Other errors only trigger the refresh
                    // below.
                    showNotificationPrompt(it.parseAppearOnTopRequest(), isChecked, isVolumeOn)
                }
                _viewCommands.post(RefreshCommand)
            },
            onFinally = {
                _viewCommands.post(ShowLoaderCommand(false))
            }
        )
    }

    /**
     * Unlike updateCityNotify, the message here follows isChecked. On success, the callback runs
     * first, before any permission check or navigation.
     */
    fun updateCityNotifyWithCallback(isChecked: Boolean, isAutoOnline: Boolean?, callback: (() -> Unit)?) {
        viewModelScope.launchCatching(
            block = {
                cityNotificationSettings.switchCityNotify(isChecked, isAppearOnTopPermitted = isAutoOnline)
            },
            onStart = {
                _viewCommands.post(ShowLoaderCommand(true))
            },
            onSuccess = {
                callback?.invoke()
                if (user.isNotifyCity()) {
                    checkNotificationPermission(it.appearOnTop)
                }
                _viewCommands.post(ShowMessageCommand(if (isChecked) 2131952289 else 2131952288))
            },
            onError = {
                var appearOnTop: AppearOnTop? = null
                val needsPermission = it is NetworkException.ValidErrorFromServer
                if (needsPermission) {
                    appearOnTop = it.parseAppearOnTopRequest()
                }
                if (it is ChannelException) {
                    _viewCommands.post(ShowConfirmDialogCommand.INSTANCE)
                } else if (needsPermission) {
                    // Hides the loader before the permission check starts. The onFinally step
                    // posts the same command again.
                    _viewCommands.post(ShowLoaderCommand(false))
                    checkNotificationPermission(appearOnTop)
                }
                if (appearOnTop == null) {
                    // When no appearOnTop request was parsed, which includes every
                    // ChannelException and every other error type, the switch is reset to the
                    // stored city notification flag.
                    _viewCommands.post(SetSwitcherCheckedCommand(user.isNotifyCity()))
                }
            },
            onFinally = {
                _viewCommands.post(ShowLoaderCommand(false))
            }
        )
    }

    /**
     * Returns null when the body has no appearOnTop object. A missing or non-primitive required
     * field counts as false, and a missing title falls back to a default.
     */
    private fun NetworkException.ValidErrorFromServer.parseAppearOnTopRequest(): AppearOnTop? {
        val jsonObject = jsonObject?.get("appearOnTop")?.jsonObjectOrNull() ?: return null
        val required = jsonObject["required"]?.jsonPrimitiveOrNull()?.let { it.booleanValue() } ?: false
        val title = jsonObject["title"]?.jsonPrimitiveOrNull()?.content ?: ""
        return AppearOnTop(required, title)
    }

    /**
     * If the notification permission screen should be shown, it opens first. Once it reports back,
     * the overlay screen replaces it, or the router exits when no overlay was requested.
     * Otherwise, the overlay screen opens directly, but only when requested.
     */
    private fun checkNotificationPermission(appearOnTop: AppearOnTop?) {
        viewModelScope.launchCatching(
            block = {
                notificationsPermissionInteractor.shouldShowScreen(false)
            },
            onSuccess = {
                if (it) {
                    navigateToPermissionScreen {
                        if (appearOnTop != null) {
                            router.replaceScreen(LorvoVioOverlayPermissionScreen(appearOnTop.isRequired, appearOnTop.title))
                        } else {
                            router.exit()
                        }
                    }
                } else if (appearOnTop != null) {
                    router.navigateTo(
                        LorvoVioOverlayPermissionScreen(
                            appearOnTop.isRequired,
                            appearOnTop.title
                        )
                    )
                }
            }
        )
    }

    /**
     * Uses the same routing as checkNotificationPermission, but saves the switch flags right
     * before the overlay screen is opened.
     */
    private fun showNotificationPrompt(isAvailable: AppearOnTop?, isChecked: Boolean, isVolumeOn: Boolean) {
        viewModelScope.launchCatching(
            block = {
                notificationsPermissionInteractor.shouldShowScreen(false)
            },
            onSuccess = {
                if (it) {
                    navigateToPermissionScreen {
                        if (isAvailable != null) {
                            saveNotificationFlags(isChecked, isVolumeOn)
                            router.replaceScreen(LorvoVioOverlayPermissionScreen(isAvailable.isRequired, isAvailable.title))
                        } else {
                            router.exit()
                        }
                    }
                } else {
                    if (isAvailable != null) {
                        saveNotificationFlags(isChecked, isVolumeOn)
                        router.navigateTo(
                            LorvoVioOverlayPermissionScreen(
                                isAvailable.isRequired,
                                isAvailable.title
                            )
                        )
                    }
                }
            }
        )
    }

    /**
     * Packs the two flags into bits: isVersionOn adds 2 and isVolumeOn adds 4. Both on stores 6,
     * only volume stores 4, and neither stores 0.
     */
    private fun saveNotificationFlags(isVersionOn: Boolean, isVolumeOn: Boolean) {
        viewModelScope.launchSafely(
            block = {
                val value = (if (isVersionOn) 2 else 0) or (if (isVolumeOn) 4 else 0)
                dataStoreFacade.putValue(APPEAR_ON_TOP_KEY, value)
            }
        )
    }

    /**
     * Opens the notification permission screen and listens for its
     * ON_NOTIFICATION_PERMISSION_ASKED result, which runs callback. The returned value is the same
     * router.
     */
    private fun navigateToPermissionScreen(callback: () -> Unit): Router = router.apply {
        navigateTo(NotificationsPermissionsScreen(false, "driver_mode"))
        setResultListener("ON_NOTIFICATION_PERMISSION_ASKED") { callback.invoke() }
    }

    companion object {
        /**
         * Int preference key under which saveNotificationFlags stores the packed flags.
         */
        private val APPEAR_ON_TOP_KEY = createKey("ui.driver.main.city.appear_on_top_requested")
    }
}
