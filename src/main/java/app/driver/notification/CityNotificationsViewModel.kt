/*
 * Backs a driver notification settings screen with three toggles: city, intercity and marketing
 * push. Turning city on needs location permission and GPS-and-network location settings before
 * notificationSettings.switchCityNotify runs. Turning intercity on first checks whether the
 * notification permission screen must be shown; if so it navigates there and waits on ResultBus
 * for a PermissionResult. Intercity and marketing changes go to the server through
 * networkCallExecutor, update the local profile flag only on success, and emit a reverting
 * SwitcherState on failure. The two Rx subscriptions live in Disposable fields that the view must
 * release with disposeSubscriptions.
 */
package app.driver.notification

import android.Manifest
import android.annotation.SuppressLint
import androidx.core.app.ActivityCompat
import androidx.lifecycle.viewModelScope
import app.coroutines.RequestExecutor
import app.coroutines.launchCatching
import app.driver.model.UserNotifyParams
import app.driver.notification.NotificationType.CITY
import app.driver.notification.NotificationType.INTERCITY
import app.driver.notification.NotificationType.MARKETING_PUSH
import app.driverorder.convert.UserNotifier
import app.geo.LocationAccuracy
import app.permission.NotificationPermissionManager
import app.permission.PermissionResult
import app.result.NavigationResultKey
import app.result.NavigationResultKey.NOTIFICATIONS_PERMISSION
import app.result.ResultBus
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.mvvm.BaseViewModel2
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.managers.ResourceFileProvider
import com.obsazo.taxi.rides.storeddata.CityNotificationSettings
import com.obsazo.taxi.rides.ui.common.AbstractionAppCompatActivity
import com.github.terrakok.cicerone.Router
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import screens.NotificationsPermissionsScreen

internal class CityNotificationsViewModel(
    private val user: UserProfileStore,
    private val userRepository: UserNotifier,
    private val networkCallExecutor: RequestExecutor,
    private val notificationSettings: CityNotificationSettings,
    private val notificationsPermissionInteractor: NotificationPermissionManager,
    private val router: Router,
    private val navigationResultDispatcher: @JvmSuppressWildcards ResultBus,
    private val app: MainApplication,
    private val resourceManager: ResourceFileProvider
) : BaseViewModel2<DriverNotificationViewState>(DriverNotificationViewState(false)) {

    /**
     * The view state's isEnabled tracks the intercity toggle and starts false until this check
     * completes.
     */
    init {
        viewModelScope.launchCatching(
            onSuccess = { updateViewState(it) }
        ) {
            // The toggle shows on only when intercity is enabled and no permission screen is
            // pending; for example, intercity true with the screen still required gives false.
            user.isNotifyIntercity() && !notificationsPermissionInteractor.shouldShowScreen(false)
        }
    }

    private fun subscribeToLocationSettings(activity: AbstractionAppCompatActivity) {
        if (activity.ensureLocationPermission(true)) {
            // Any earlier settings listener is dropped so at most one stays active.
            locationSubscription.dispose()
            locationSubscription = activity.getLocationSettingsFor(LocationAccuracy.GPS_AND_NETWORK)
                .subscribe { onLocationSettingsResult(it) }
        } else {
            requestLocationPermission(activity)
        }
    }

    /**
     * A false result reverts the city switch in the UI. A true result enables city notifications
     * only if they are off, so repeated results cause no extra calls.
     */
    private fun onLocationSettingsResult(it: Boolean) {
        if (!it) {
            _viewCommands.append(SwitcherState(false, CITY))
        } else if (!user.isNotifyCity()) {
            switchCityNotifications(true)
        }
    }

    private fun requestLocationPermission(activity: AbstractionAppCompatActivity) {
        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // The permission request was rejected or disabled
            activity.showToastOnUi(resourceManager.getString(R.string.driver_location_permission_disabled))
        } else {
            // A rationale can still be shown, so the switch is reverted and the user can try
            // again.
            _viewCommands.append(SwitcherState(false, CITY))
        }
    }

    @SuppressLint("CheckResult")
    private fun handleNotificationsToggle(pushAllow: Boolean, isPermissionRequired: Boolean) {
        // The toggle is compared with the effective state. Intercity on with permission required
        // counts as off, so pushAllow true continues to the permission screen, while pushAllow
        // false returns here.
        if (pushAllow == (user.isNotifyIntercity() && !isPermissionRequired)) {
            return
        }

        if (isPermissionRequired) {
            // The result listener is attached only after navigating, and any previous listener is
            // disposed first.
            router.navigateTo(NotificationsPermissionsScreen(false, sourceScreen = DRIVER_NOTIFICATION_SETTINGS))
            notificationsSubscription.dispose()
            // Only NOTIFICATIONS_PERMISSION results that carry a PermissionResult get through, and
            // they are handled on the main thread.
            notificationsSubscription = navigationResultDispatcher.subject
                .filter { isNotificationsPermission(it) }
                .filter { it.second is PermissionResult }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { exitOnPermissionGranted(it) }
        } else {
            switchInterCityNotifications(pushAllow)
        }
    }

    private fun isNotificationsPermission(it: Pair<NavigationResultKey, Any?>) =
        it.first == NOTIFICATIONS_PERMISSION

    /**
     * Only Granted turns intercity on, locally and on the server; router.exit runs for every
     * result that passes the filters.
     */
    private fun exitOnPermissionGranted(currentNotificationPermission: Pair<NavigationResultKey, Any?>) {
        if (currentNotificationPermission.second == PermissionResult.Granted) {
            updateViewState(true)
            switchInterCityNotifications(true)
        }
        router.exit()
    }

    fun setNotificationsEnabled(pushAllow: Boolean) {
        // Nothing happens when the current activity is not an AbstractionAppCompatActivity.
        val activity = (app.currentActivity as? AbstractionAppCompatActivity) ?: return

        // Turning off skips the location checks and calls the setting only if city is currently
        // on.
        if (pushAllow) {
            subscribeToLocationSettings(activity)
        } else if (user.isNotifyCity()) {
            switchCityNotifications(false)
        }
    }

    fun disposeSubscriptions() {
        locationSubscription.dispose()
        notificationsSubscription.dispose()
    }

    /**
     * Entry point for the intercity toggle; the permission-screen check runs asynchronously before
     * the toggle is handled.
     */
    fun checkNotificationsPermission(isToggleChecked: Boolean) {
        viewModelScope.launchCatching(
            onSuccess = { handleNotificationsToggle(isToggleChecked, it) }
        ) {
            notificationsPermissionInteractor.shouldShowScreen(false)
        }
    }

    fun setMarketingPushEnabled(isEnabled: Boolean) {
        // An unchanged value sends no request.
        if (isEnabled == user.isMarketingPushEnabled()) return

        viewModelScope.launchCatching(
            { _viewCommands.append(LoadingCommand(true)) },
            onSuccess = { user.setMarketingPushEnabled(isEnabled) },
            block = {
                networkCallExecutor.execute {
                    userRepository.updateNotifySettings(UserNotifyParams(marketingPushAllow = isEnabled), checkConnectionOnError = true)
                }
            },
            onError = { _viewCommands.append(SwitcherState(!isEnabled, MARKETING_PUSH)) },
            onFinally = { _viewCommands.append(LoadingCommand(false)) }
        )
    }

    /**
     * There is no onSuccess here; on failure only the UI switch is reverted.
     */
    private fun switchCityNotifications(isSwitchOn: Boolean) =
        viewModelScope.launchCatching(
            { _viewCommands.append(LoadingCommand(true)) },
            block = {
                notificationSettings.switchCityNotify(isSwitchOn)
            },
            onError = { _viewCommands.append(SwitcherState(!isSwitchOn, CITY)) },
            onFinally = { _viewCommands.append(LoadingCommand(false)) }
        )

    private fun switchInterCityNotifications(isSwitchOn: Boolean) =
        viewModelScope.launchCatching(
            { _viewCommands.append(LoadingCommand(true)) },
            onSuccess = { user.setNotifyIntercity(isSwitchOn) },
            block = {
                networkCallExecutor.execute {
                    userRepository.updateNotifySettings(UserNotifyParams(intercityNotify = isSwitchOn), checkConnectionOnError = true)
                }
            },
            onError = { _viewCommands.append(SwitcherState(!isSwitchOn, INTERCITY)) },
            onFinally = { _viewCommands.append(LoadingCommand(false)) }
        )

    fun onBackPressed() {
        router.exit()
    }

    //region PRIVATE FIELDS
    private var locationSubscription = Disposable.empty()
    /**
     * Both fields start as empty disposables, so dispose can be called before anything has
     * subscribed.
     */
    private var notificationsSubscription = Disposable.empty()

    //endregion
    private fun updateViewState(isEnabled: Boolean) {
        // Throws if the state is null; only the first constructor field is replaced.
        _viewState.value = requireNotNull(_viewState.value).copy(isEnabled)
    }

    private companion object {
        /**
         * Passed as sourceScreen when opening the notification permission screen.
         */
        private const val DRIVER_NOTIFICATION_SETTINGS = "driver_settings"
    }
}
