package app.core.di

import feedback.vibration.SoundVibrator
import app.base.WeakViewPresenter
import app.clientmain.ClientAppInteractor
import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.obsazo.taxi.rides.core.data.NotAllowStorage
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.github.terrakok.cicerone.Router
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.coroutines.launchCatching
import deeplink.EmailDeeplinkInteractor
import app.driver.main.MainDriverInteractor
import android.os.Bundle
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import logging.Logger as Logger2
import app.auth.SettingsProvider
import app.permission.NotificationPermissionManager
import app.permission.PermissionResult
import app.data.repository.UserDataSync
import app.registration.RegistrationMode
import app.result.NavigationResultKey
import app.result.ResultBus
import screens.NotificationsPermissionsScreen
import app.services.AvailabilityStatus
import app.services.ServicesCheckResult
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import ui.callbacks.ActionCallbacks

class SplashPresenterImpl(
    private val user: UserProfileStore,
    private val appConfiguration: AppConfiguration,
    private val splashInteractor: SplashInteractor,
    private val analytics: AnalyticsManager,
    private val notAllowRepository: NotAllowStorage,
    private val deepLinkInteractor: EmailDeeplinkInteractor,
    private val notificationsPermissionInteractor: NotificationPermissionManager,
    private val navigationResultDispatcher: ResultBus,
    private val profileInteractor: UserDataSync,
    private val clientMainInteractor: ClientAppInteractor,
    private val driverMainInteractor: MainDriverInteractor,
    private val mobileServices: SettingsProvider,
    private val legacyWorkerProvider: ActionCallbacks,
    private val router: Router,
    private val audioPlayer: SoundVibrator
) : WeakViewPresenter<AndroidSplashView>(), SplashPresenter {

    /**
     * Set only on the path where the profile was incomplete at start; cleared once the profile is
     * complete and the flow proceeds.
     */
    private var splashShown = false
    private var permissionDisposable: Disposable? = null
    private var syncJob: Job? = null
    /**
     * Starts as true, so waits hold until the view reports that loading has ended. As a
     * BehaviorSubject, a false sent earlier releases a later wait at once.
     */
    private val loadingSubject = BehaviorSubject.createDefault(true)

    override fun cancelScope() {
        scope.cancel()
    }

    private val scope by lazy { MainScope() }

    /**
     * Refreshes the stored profile in the background via [SplashInteractor.updateProfile].
     */
    private fun waitForSplashDelay() {
        scope.launchCatching {
            splashInteractor.updateProfile()
        }
    }

    /**
     * Unless the notification permission screen is already open, asks whether it should be shown
     * and continues the flow with the answer.
     */
    private fun checkNotificationPermission(
        isNotificationPermissionOpen: Boolean,
        proceed: Boolean
    ) {
        if (!isNotificationPermissionOpen) {
            // Skipped while the permission screen is already open, so the flow doesn't continue
            // from here. A true answer means the screen should be shown.
            scope.launchCatching(onSuccess = { onPermissionResult(proceed, it) }) {
                notificationsPermissionInteractor.shouldShowScreen(true)
            }
        }
    }

    private fun onPermissionResult(proceed: Boolean, status: Boolean) {
        if (status) {
            router.navigateTo(NotificationsPermissionsScreen(true, "splash_screen"))
            permissionDisposable?.dispose()
            // Replaces any earlier subscription so repeated answers don't stack listeners. The flow
            // continues with the screen's own result, once loading ends.
            permissionDisposable = navigationResultDispatcher.subject
                .filter { it.first == NavigationResultKey.NOTIFICATIONS_PERMISSION }
                .filter { it.second is PermissionResult }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // closeRouter is true, so the permission screen opened above is exited before
                    // moving on.
                    waitForLoadingAndProceed(proceed, true)
                }
        } else {
            waitForLoadingAndProceed(proceed, false)
        }
    }

    /**
     * Waits until the loading subject indicates loading has finished,
     * then proceeds with navigation or authorization depending on [proceed] flag.
     */
    private fun waitForLoadingAndProceed(proceed: Boolean, closeRouter: Boolean) {
        // Because of take(1), only the first false after subscribing acts. Later loading toggles
        // don't reach this wait.
        loadingSubject
            .filter { b ->
                !b
            }
            .take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (closeRouter) router.exit()
                if (proceed) {
                    if (splashShown && user.isAuthorized()) {
                        splashShown = false
                    }
                    legacyWorkerProvider.onSecondaryAction()
                    navigateNext()
                } else {
                    // proceed is false only on the path where the profile was incomplete at start.
                    runCommand { view?.navigateToAuthorizationActivity() }
                }
            }
    }

    /**
     * Starts the profile synchronization.
     */
    private fun requestProfileSync(proceed: Boolean) {
        startProfileSync(proceed)
    }

    /**
     * Cancels a running sync job and starts a new profile sync.
     * When it finishes, switches the main flow if needed and continues with the notification permission check.
     */
    private fun startProfileSync(proceed: Boolean) {
        syncJob?.cancel()
        // routeByMode runs here, before navigateNext resets the launch count it reads. The first
        // argument carries the caller's permission-screen flag, and proceed is true so a finished
        // wait navigates onward.
        syncJob = scope.launchCatching(onSuccess = {
            routeByMode()
            checkNotificationPermission(proceed, true)
        }) {
            profileInteractor.setCoordinates(type = 4, callback = true)
        }
    }

    // Register mode of a user who is not registered yet is resolved from the stored mode.
    private val registerMode
        get() = if (isDriverMode(splashInteractor.getStoredMode()))
            /**
             * Chosen only when the deeplink target of the stored mode equals "driver"; every other
             * target gives NEW_USER.
             */
            RegistrationMode.NEW_DRIVER
        else
            RegistrationMode.NEW_USER

    /**
     * Navigates to the appropriate section based on profile and user state.
     */
    private fun navigateNext() {
        if (user.isAuthorized()) {
            // Clears the value routeByMode read earlier, writing only when it isn't already 0.
            if (splashInteractor.getLaunchCount() != 0) splashInteractor.setLaunchCount(0)
            // A complete but not-allowed profile goes back to registration as an existing user.
            if (notAllowRepository.isNotAllowed) {
                runCommand { it?.openRegistration(RegistrationMode.EXIST_USER) }
            } else {
                val cityData = profileInteractor.getCityData()
                // Mode 1 opens the driver main; any other mode, including null, opens the client
                // main.
                when (user.getProfileMode()) {
                    1 -> {
                        FirebaseCrashlytics.getInstance().setCustomKey("mode", "driver")
                        runCommand {
                            it?.openDriverMain(cityData)
                        }
                    }

                    else -> {
                        FirebaseCrashlytics.getInstance().setCustomKey("mode", "client")
                        runCommand {
                            it?.openClientMain(cityData)
                        }
                    }
                }
            }
        } else {
            FirebaseCrashlytics.getInstance().setCustomKey("mode", "new user")
            // Read once here, so the command gets the mode as computed now.
            val regMode = registerMode
            runCommand {
                it?.openRegistration(regMode)
            }
        }
    }

    /**
     * applyMode is passed as the result handler of syncMode, so sync precedes apply.
     */
    private fun launchDriverMainFlow() = scope.launchCatching(
        onSuccess = {
            driverMainInteractor.resetSession()
        }
    ) {
        driverMainInteractor.registerClientModeAsync()
    }

    private fun launchClientMainFlow() = scope.launchCatching(
        onSuccess = {
            clientMainInteractor.resetSession()
        }
    ) {
        clientMainInteractor.switchToDriverMode()
    }

    /**
     * Logs an analytics event when the splash view is shown.
     */
    private fun logSplashOpened() {
        analytics.trackEvent(AnalyticsEvent.SIGNIN_OPEN_SPLASH_VIEW)
    }

    /**
     * Triggers the legacy worker cancel action if the last sync is older than one week.
     */
    private fun clearExpiredSession() {
        val lastSyncTime = splashInteractor.getLastSyncTime()
        val delta = System.currentTimeMillis() - lastSyncTime
        // 7 days is 604,800,000 ms. A sync older than that, or a stored time of 0, triggers
        // onCancel.
        val weekMillis = TimeUnit.MILLISECONDS.convert(7, TimeUnit.DAYS)

        if (delta > weekMillis) {
            legacyWorkerProvider.onCancel()
        }
    }

    /**
     * Switches to the client or driver main flow when the stored launch mode
     * differs from the user's profile mode.
     */
    private fun routeByMode() {
        val launchMode = splashInteractor.getLaunchCount()
        val profileMode = user.getProfileMode()

        // Only launch values 1 (client) and 2 (driver) act, and only when they differ from the
        // profile mode or it is null. For example, launch 2 with profile 1 starts the driver flow,
        // while launch 0 does nothing.
        if ((profileMode == null || launchMode != profileMode) && launchMode == 1) {
            launchClientMainFlow()
        } else {
            val currentProfileMode = user.getProfileMode()

            if ((currentProfileMode == null || launchMode != currentProfileMode) && launchMode == 2) {
                launchDriverMainFlow()
            }
        }
    }

    /**
     * Checks whether the provided deep link targets the driver flow.
     * Delegates the target extraction to the [deepLinkInteractor].
     */
    private fun isDriverMode(registerMode: String?): Boolean {
        val mode = registerMode?.let { deepLinkInteractor.getDeeplinkTarget(it) }
        // Exact, case-sensitive match.
        return mode == "driver"
    }

    /**
     * Logs the state of the mobile services.
     * If the priority check succeeded, handles an outdated sync and returns true.
     * Otherwise defers to [showNoConnectionIfNeeded].
     */
    private fun checkServices(): Boolean {
        val config = mobileServices.getConfig()
        val result: ServicesCheckResult = config.priorityCheckResult
        Logger2.log("Состояние сервисов: %s", config.toString())
        // Only SUCCESS runs the expiry check. Otherwise the result depends on whether mobile
        // services are enabled.
        if (result.state == AvailabilityStatus.SUCCESS) {
            clearExpiredSession()
            return true
        }

        return showNoConnectionIfNeeded()
    }

    /**
     * Returns false if mobile services are enabled.
     * Otherwise shows the no-connection screen and returns true.
     */
    private fun showNoConnectionIfNeeded(): Boolean {
        if (!mobileServices.isEnabled()) {
            runCommand {
                it?.showNoConnection()
            }
            return true
        }
        return false
    }

    private fun startWithPermissionCheck(isNotificationPermissionOpen: Boolean) {
        // Takes the path for a profile incomplete at start; proceed false leads to authorization
        // once loading ends.
        splashShown = true
        checkNotificationPermission(isNotificationPermissionOpen, false)
    }

    override fun onStart(isNotificationPermissionOpen: Boolean) {
        if (checkServices()) {
            runCommand {
                it?.hideLoader()
            }

            // With a complete profile, sync and profile update run concurrently in the scope.
            if (splashInteractor.isProfileComplete()) {
                requestProfileSync(isNotificationPermissionOpen)
                waitForSplashDelay()
            } else {
                startWithPermissionCheck(isNotificationPermissionOpen)
            }
        }
    }

    override fun onHideLoading() {
        loadingSubject.onNext(false)
    }

    override fun onShowLoading() {
        loadingSubject.onNext(true)
    }

    /**
     * Handles the lifecycle creation event.
     * On first creation runs the legacy worker setup and logs the splash-opened event.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Null only on first creation, so a recreated view doesn't repeat the setup or the
        // analytics event.
        if (savedInstanceState == null) {
            legacyWorkerProvider.onPrimaryAction()
            logSplashOpened()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The sync job ends in onStop and the scope in cancelScope; only the permission
        // subscription is released here.
        permissionDisposable?.dispose()
    }

    override fun onStop() {
        syncJob?.cancel()
    }

    override fun playHaptics() {
        // Timings and amplitudes pair by index, 20 entries each. Timings sum to 1300, starting
        // with a 400 step at amplitude 0.
        audioPlayer.vibratePattern(
            timings = longArrayOf(
                400, 150,
                100, 50, 25,
                25, 25, 25, 25, 25, 25, 25,
                50, 50, 50, 50, 50, 50, 50, 50,
            ),
            amplitudes = intArrayOf(
                0, 15,
                25, 35, 45, 40, 35, 30, 25, 30, 60, 40, 45,
                40, 35, 30, 25, 25, 20, 15
            )
        )
    }

}
