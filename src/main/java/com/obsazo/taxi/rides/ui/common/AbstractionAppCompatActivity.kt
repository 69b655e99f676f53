/*
 * Provides a common base activity for the app's screens, with shared dialogs, the loading overlay,
 * permission prompts, location-settings checks, update-screen results and the action queue.
 * Lifecycle callbacks keep shared state in step. On resume it registers as the application's
 * current activity and drains dialogs queued while paused. On pause it drops the message
 * subscription, and on stop it hides the overlay and clears action subscriptions. Permission
 * launchers and fragment result listeners send their results into private handlers, which reply
 * through the permission notifier, the router or more dialogs. Subclasses must supply initLayout
 * and releaseResources.
 */
package com.obsazo.taxi.rides.ui.common

import app.actions.ActionGuard
import app.actions.ActionRouter
import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.format.DateUtils
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.fragment.app.DialogFragment
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.base.BaseActivity
import com.obsazo.taxi.rides.core.common.base.CoreAppProvider
import com.obsazo.taxi.rides.core.common.base.LoadingHost
import com.obsazo.taxi.rides.core.common.base.ResourceUtils
import com.obsazo.taxi.rides.core.common.view.dialogs.ConfirmDialog
import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.database.entity.Action
import com.obsazo.taxi.rides.core.network_api.entity.SimpleInfoDialogData
import com.obsazo.taxi.rides.core.stream_api.entity.ActionData
import com.obsazo.taxi.rides.customViews.dialogs.NotificationDialog
import com.obsazo.taxi.rides.customViews.dialogs.RedirectErrorDialog
import com.obsazo.taxi.rides.customViews.dialogs.SimpleInfoDialog
import com.obsazo.taxi.rides.ui.common.dialogs.ActionNotificationDialog
import com.obsazo.taxi.rides.ui.imageViewer.ImageViewerDialogFragment
import com.obsazo.taxi.rides.ui.webview.WebViewUrlActivity
import com.github.terrakok.cicerone.Router
import com.google.android.gms.location.LocationSettingsStates
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import app.util.DeviceInfo
import app.common.getCoreLabel
import app.common.setFragmentResultListener
import app.geo.LocationAccuracy
import app.geo.LocationController
import app.geo.LocationSettings
import app.geo.LocationSettingsSource
import javax.inject.Inject
import app.di.dialogs.LoadingOverlay
import navigation2.NavigationHost
import notifier.MessageNotifier
import com.obsazo.taxi.rides.core.common.notifier.permission.PermissionEvents as PermissionMessage
import com.obsazo.taxi.rides.core.common.notifier.permission.PermissionNotifier
import app.listdialog.ActionNotificationResult as ListDialogResult
import update.UpdateScreenFactory
import app.ride.ui.SettingsIntentFactory
import app.update.UpdateScreenAction
import app.update.UpdateScreenParams
import app.updatetype.UpdateType

/**
 * Every injected field below is lateinit, so none of them may be read before injection has run for
 * this activity.
 */
@SuppressLint("CheckResult")
abstract class AbstractionAppCompatActivity : BaseActivity(),
    ActionGuard,
    ConfirmDialog.OnConfirmDialogListener,
    LoadingHost,
    LocationSettingsSource,
    NavigationHost,
    CoreAppProvider,
    ResourceUtils {

    @Inject
    lateinit var user: UserProfileStore

    @Inject
    lateinit var appConfiguration: AppConfiguration

    @Inject
    lateinit var app: MainApplication

    @Inject
    lateinit var actionManager: ActionRouter

    @Inject
    lateinit var appLocationManager: LocationController

    @Inject
    lateinit var messageNotifier: MessageNotifier

    @Inject
    lateinit var permissionNotifier: PermissionNotifier

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var appDeviceInfo: DeviceInfo

    @Inject
    lateinit var router: Router

    /**
     * Update-screen navigation and exits go through this router. It is open, so a subclass can
     * swap in another router, and it falls back to the injected one.
     */
    protected open val navigator2: Router
        get() = router

    /**
     * Set in onPause and cleared in onResume. While it is true, showDialog queues dialogs instead
     * of showing them, and showMessage2 and showNetworkError drop their input.
     */
    var isPaused = false
        private set
    /**
     * Posts the idle-timeout callback for the loading overlay. onCreate replaces it, so callbacks
     * are only ever posted after creation.
     */
    protected var handler: Handler = Handler()
        private set
    /**
     * When false, reset skips subscribing to the action logger and only sets this back to true. A
     * disabled state therefore lasts for exactly one reset call.
     */
    private var actionsEnabled = true

    /**
     * True from onSaveInstanceState until the next onResume. In that window showGpsDialog returns
     * early rather than attempting a fragment transaction.
     */
    private var isStateSaved = false
    private var idleTimer: LoadingOverlay? = null
    /**
     * Dialogs requested while paused wait here in FIFO order until onResumeFragments shows them.
     * dismissDialogByTag can also remove them by tag.
     */
    private val pendingDialogs = ArrayList<PendingDialog>()
    /**
     * Holds at most one pending location-settings resolution. resolveLocationSettings disposes it
     * before starting a new one, and onDestroy disposes it.
     */
    private var locationSubscription: io.reactivex.rxjava3.disposables.Disposable = io.reactivex.rxjava3.disposables.Disposable.empty()
    /**
     * Collects action-logger subscriptions made in reset. onStop clears them, and the container
     * stays usable for later adds.
     */
    private val compositeDisposable: io.reactivex.rxjava3.disposables.CompositeDisposable = io.reactivex.rxjava3.disposables.CompositeDisposable()
    private var messageSubscription: io.reactivex.rxjava3.disposables.Disposable = io.reactivex.rxjava3.disposables.Disposable.empty()
    private var pendingTimeout: Runnable? = null
    /**
     * Every dispatched touch event is pushed here and exposed through navigator. onDestroy
     * completes the stream.
     */
    private val touchSubject: io.reactivex.rxjava3.subjects.PublishSubject<MotionEvent> = io.reactivex.rxjava3.subjects.PublishSubject.create()

    /**
     * Permission launchers must be registered while the activity is being constructed, so all
     * three are field initialisers. This one asks for fine and coarse location and may open
     * settings if both are refused permanently.
     */
    private val locationPermissionWithSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            handlePermissionResultWithSettings(this, results)
        }

    /**
     * Same location request as above, but a permanent refusal only reports false and never opens
     * settings.
     */
    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            handlePermissionResult(this, results)
        }

    /**
     * A single CALL_PHONE request. Its result may lead to the settings prompt dialog.
     */
    private val callPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        handleCallPermissionResult(this, isGranted)
    }

    /**
     * The subclass layout hook runs before the base onCreate. The handler is recreated, and two
     * fragment result listeners are registered: one for the update screen and one keyed by the
     * simple name of the list dialog result class.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initLayout()
        super.onCreate(savedInstanceState)
        handler = Handler()
        setFragmentResultListener("RESULT_UPDATE_SCREEN") { pair ->
            handleUpdateResult(this, pair)
        }
        val resultKey = ListDialogResult::class.java.simpleName
        setFragmentResultListener(resultKey) { pair ->
            handleBundleResult(resultKey, this, pair)
        }
    }

    protected abstract fun initLayout()

    /**
     * Steps run in a fixed order, and any exception is logged instead of rethrown. If one step
     * throws, the steps after it are skipped. showLoader here hides the overlay and cancels its
     * pending timeout.
     */
    override fun onDestroy() {
        try {
            actionManager.onDestroy()
            clearCurrentActivity()
            touchSubject.onComplete()
            super.onDestroy()
            releaseResources()
            showLoader()
            locationSubscription.dispose()
        } catch (exception: Exception) {
            timber.log.Timber.e(exception)
        }
    }

    protected abstract fun releaseResources()

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        logActivityEvent("onNewIntent")
    }

    /**
     * The message subscription is disposed before super and recreated in onResumeFragments, so
     * messages only reach handleMessage while fragments are resumed.
     */
    override fun onPause() {
        messageSubscription.dispose()
        super.onPause()
        clearCurrentActivity()
        isPaused = true
    }

    /**
     * Clears the application's current activity only if it still points at this instance. If
     * another activity has already resumed and registered itself, that registration is left alone.
     */
    private fun clearCurrentActivity() {
        if (app.currentActivity == this) {
            app.setCurrentActivity(null)
        }
    }

    /**
     * The Crashlytics key records the class name of the screen most recently resumed. Resuming
     * also resets both the paused flag and the saved-state flag.
     */
    override fun onResume() {
        super.onResume()
        FirebaseCrashlytics.getInstance().setCustomKey("currentActivity", javaClass.canonicalName)
        app.setCurrentActivity(this)
        isPaused = false
        isStateSaved = false
    }

    /**
     * Dialogs are shown here rather than in onResume because fragment transactions are allowed
     * once fragments resume. Each queued dialog is removed before it is shown, so one that throws
     * is logged and not retried.
     */
    override fun onResumeFragments() {
        super.onResumeFragments()
        messageSubscription = messageNotifier.messages()
            .subscribe(this::handleMessage)
        while (pendingDialogs.isNotEmpty()) {
            try {
                val action = pendingDialogs.removeAt(0)
                action.dialog.show(supportFragmentManager, action.tag)
            } catch (exception: Exception) {
                timber.log.Timber.e(exception)
            }
        }
    }

    /**
     * Lets showGpsDialog avoid showing a dialog after state has been saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        isStateSaved = true
    }

    override fun onStart() {
        super.onStart()
        clearNotifications()
    }

    /**
     * Stopping hides the overlay and drops every action-logger subscription. reset must run again
     * to resume action forwarding.
     */
    override fun onStop() {
        super.onStop()
        showLoader()
        compositeDisposable.clear()
    }

    /**
     * The event is published before normal dispatch, so observers see it even if a view consumes
     * it.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        touchSubject.onNext(event)
        return super.dispatchTouchEvent(event)
    }

    /**
     * Also clears queued actions in the action router. Runs on every onStart, so returning to any
     * screen of this base type clears them.
     */
    protected open fun clearNotifications() {
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // notification ids posted for incoming actions
        manager.cancel(4)
        manager.cancel(7)
        manager.cancel(78)
        actionManager.clearActions()
    }

    /**
     * Despite its name, this hides the overlay. On the UI thread it removes the pending 30-second
     * timeout and hides the overlay if one exists.
     */
    @Synchronized
    override fun showLoader() {
        runOnUiThread { cancelIdleTimerCallbacks(this) }
    }

    /**
     * Hiding and showLoader do the same thing; the overlay is only shown through
     * showLoadingOverlay.
     */
    override fun hideLoader() = showLoader()

    /**
     * Shows the overlay on the UI thread and restarts its 30-second auto-hide timer. Calling it
     * again while visible only pushes the timeout back.
     */
    @Synchronized
    fun showLoadingOverlay() {
        runOnUiThread { scheduleIdleTimer(this) }
    }

    /**
     * With isNeedDismiss, any dialog already shown or queued under the same tag is removed first,
     * so at most one copy remains. While paused the dialog is queued instead. Exceptions from show
     * are logged and the dialog is lost.
     */
    fun showDialog(dialog: DialogFragment, tag: String, isNeedDismiss: Boolean) {
        if (isNeedDismiss) {
            dismissDialogByTag(tag)
        }
        try {
            if (!isPaused) {
                dialog.show(supportFragmentManager, tag)
            } else {
                pendingDialogs.add(PendingDialog(dialog, tag))
            }
        } catch (exception: Exception) {
            timber.log.Timber.e(exception)
        }
    }

    /**
     * A dialog already in the fragment manager is dismissed allowing state loss, so this also
     * works after state is saved. Otherwise queued dialogs with that tag are removed. filter
     * builds a separate list, so removing from pendingDialogs while iterating does not disturb the
     * loop.
     */
    fun dismissDialogByTag(tag: String) {
        try {
            val dialogFragment = supportFragmentManager.findFragmentByTag(tag) as? DialogFragment
            if (dialogFragment != null) {
                dialogFragment.dismissAllowingStateLoss()
            } else {
                pendingDialogs.filter { it.tag == tag }
                    .forEach { pendingDialogs.remove(it) }
            }
        } catch (exception: Exception) {
            timber.log.Timber.e(exception)
        }
    }

    /**
     * The camera, storage and call-permission dialogs all lead to the settings intent from
     * openLocationSettings. The GPS dialog opens the system location-source settings instead.
     * Other tags are ignored.
     */
    override fun onPositiveConfirmed(tag: String) {
        when (tag) {
            "ALLOW_STORAGE_PERMISSION_DIALOG", "ALLOW_CAMERA_PERMISSION_DIALOG", "ENABLE_CALL_PERMISSION_DIALOG" -> {
                openLocationSettings()
            }

            "NEED_GPS_DIALOG" -> {
                try {
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                } catch (exception: ActivityNotFoundException) {
                    timber.log.Timber.e(exception)
                }
            }
        }
    }

    /**
     * Every settings emission is resolved for the given accuracy. An unmet requirement emits false
     * and, as a side effect, starts a resolution or shows the GPS dialog.
     */
    override fun getLocationSettingsFor(accuracy: LocationAccuracy): io.reactivex.rxjava3.core.Observable<Boolean> {
        return appLocationManager.getLocationSettings()
            .map { resolveLocationSettings(accuracy, this, it) }
    }

    /**
     * Exposes the raw touch stream from dispatchTouchEvent under the NavigationHost property.
     */
    override val navigator: io.reactivex.rxjava3.core.Observable<MotionEvent> get() = touchSubject

    open fun showToastOnUi(message: String?) {
        runOnUiThread { showToastMessage(this, message) }
    }

    /**
     * A message sent while paused is dropped, not deferred.
     */
    fun showMessage2(message: String) {
        if (!isPaused) {
            showToastOnUi(message)
        }
    }

    /**
     * A null message is still wrapped and shown. The dialog is not cancelable and does not replace
     * an error dialog that is already open.
     */
    open fun showErrorMessage(errorMessage: String?) {
        showErrorDialog(SimpleInfoDialogData(errorMessage))
    }

    /**
     * The dialog data travels as a JSON string under the key info, produced by the injected Gson.
     */
    private fun showErrorDialog(data: SimpleInfoDialogData) {
        val dialog = SimpleInfoDialog().apply {
            isCancelable = false
            arguments = Bundle().apply {
                putString("info", this@AbstractionAppCompatActivity.gson.toJson(data))
            }
        }
        showDialog(dialog, "ERROR_DIALOG_TAG", false)
    }

    open fun showToastResource(messageResource: Int) {
        Toast.makeText(this, getString(messageResource), Toast.LENGTH_SHORT).show()
    }

    /**
     * If the URL scheme matches the preference_key_driver string, ignoring case, the link is sent
     * as a browsable VIEW intent. Any other URL opens in WebViewUrlActivity with the url extra.
     * The forced and title extras are added in both cases.
     */
    fun onWebViewRedirect(url: String?, title: String? = null, isForced: Boolean = false) {
        val parsedUrl = Uri.parse(url)
        val intent = Intent()
        if (parsedUrl.scheme.equals(getString(R.string.preference_key_driver), ignoreCase = true)) {
            intent.action = Intent.ACTION_VIEW
            intent.data = parsedUrl
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
        } else {
            intent.putExtra("url", parsedUrl.toString())
            intent.setClass(this, WebViewUrlActivity::class.java)
        }
        intent.putExtra("forced", isForced)
        intent.putExtra("title", title)
        startActivity(intent)
    }

    /**
     * The message and error code are passed as the msg and module arguments. The dialog cannot be
     * cancelled by back or outside touch.
     */
    fun showRedirectError(s: String, errorCode: String) {
        val dialog = RedirectErrorDialog().apply {
            isCancelable = false
            arguments = Bundle().apply {
                putString("msg", s)
                putString("module", errorCode)
            }
        }
        showDialog(dialog, "redirectErrorDialog", false)
    }

    /**
     * A null title falls back to the default_access_suggestion_title string. The message is passed
     * unchanged, even when null.
     */
    fun showNotificationDialog(title: String?, msg: String?) {
        val dialog = NotificationDialog().apply {
            isCancelable = false
            arguments = Bundle().apply {
                putString("title", title ?: getString(R.string.default_access_suggestion_title))
                putString("msg", msg)
            }
        }
        showDialog(dialog, "notificationDialog", false)
    }

    /**
     * Epoch milliseconds before which showForcedUpdate does nothing. Starting at 0 lets the first
     * call through.
     */
    private var blockedUntil: Long = 0

    /**
     * Replaces the navigation root with a HARD update screen, then ignores repeat calls for period
     * seconds. For example, with period 60 a call at time T blocks until T + 60000 ms, and the
     * first call after that shows the screen again.
     */
    fun showForcedUpdate(msg: String, period: Int) {
        if (blockedUntil < System.currentTimeMillis()) {
            navigator2.newRootScreen(
                UpdateScreenFactory.createScreen(
                    UpdateScreenParams(
                        msg,
                        UpdateType.HARD,
                        appDeviceInfo.getAppVersionName()
                    )
                )
            )
            blockedUntil = System.currentTimeMillis() + period * 1000L
        }
    }

    /**
     * A null label does nothing; any other text opens a chooser for a plain-text send.
     */
    open fun shareText(label: String?) {
        if (label != null) {
            val sendIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, label)
            }
            startActivity(Intent.createChooser(sendIntent, getString(R.string.share_via)))
        }
    }

    /**
     * For an action not yet shown, nothing happens while the action notification dialog is visible
     * or actions are disabled. The action also stops here if the action router reports that it
     * handled the action. Otherwise the router is told the action started and listening resumes
     * through reset. An action already shown only triggers reset.
     */
    override fun onActionCancelled(action: ActionData) {
        if (!action.isShown) {
            val dialogAction = supportFragmentManager.findFragmentByTag("actionNotificationDialog")
                    as? ActionNotificationDialog
            if (dialogAction?.dialog == null) {
                if (actionsEnabled && !actionManager.handleActivityResult(
                        action,
                        this,
                        intent
                    )
                ) {
                    actionManager.onActionStarted(action)
                    reset()
                }
            }
        } else {
            reset()
        }
    }

    /**
     * Subscribes to the action logger on the main thread and sends each action back into
     * onActionCancelled through forwardAction. A null logger adds nothing. The subscription lives
     * in compositeDisposable until the next onStop.
     */
    override fun reset() {
        if (actionsEnabled) {
            var disposable = actionManager.getActionLogger()
                ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                ?.subscribe { action -> forwardAction(this, action) }
            disposable?.let(compositeDisposable::add)
        } else {
            actionsEnabled = true
        }
    }

    /**
     * A finishing or destroyed host takes no more navigation, unless [ignoreFinishing] is set.
     */
    fun isNavigationBlocked(ignoreFinishing: Boolean): Boolean = !ignoreFinishing && (isFinishing || isDestroyed)

    /**
     * Setting this to false makes the next reset skip subscribing and turn actions back on.
     */
    open fun setActionsEnabled(flag: Boolean) {
        actionsEnabled = flag
    }

    /**
     * Maps accuracy to the request code passed to resolveSettings. GPS_AND_NETWORK gives 302 and
     * every other accuracy gives 303, which decides which usability checks onActivityResult
     * applies.
     */
    private fun getAccuracyRequestCode(accuracy: LocationAccuracy): Int {
        return when (accuracy) {
            LocationAccuracy.GPS_AND_NETWORK -> 302
            else -> 303
        }
    }

    /**
     * Only avatar taps are handled; they open the image viewer. isNeedDismiss replaces any viewer
     * already open, so a second tap never stacks two.
     */
    protected open fun handleMessage(data: MessageNotifier.ClientMessage?) {
        if (data is MessageNotifier.ClientMessage.AvatarTapEvent) {
            val imageViewer = ImageViewerDialogFragment.newInstance(data.url, data.title)
            showDialog(imageViewer, "IMAGE_VIEWER_DIALOG_FRAGMENT_TAG", true)
        }
    }

    /**
     * Errors arriving while paused are dropped instead of queued.
     */
    open fun showNetworkError(data: SimpleInfoDialogData) {
        if (isResumed) {
            showErrorDialog(data)
        }
    }

    /**
     * Only an explicit true keeps the screen on; false or null clears the flag.
     */
    override fun updateKeepScreenOn() {
        if (appConfiguration.getKeepScreenOn() == true) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * The checks run only below Android P. On 302, missing states or an unusable GPS or network
     * provider disables the location controller. On 303, only missing states or an unusable
     * network provider does. From P onward nothing changes here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var states: LocationSettingsStates? = null
        // request codes come from getAccuracyRequestCode
        when (requestCode) {
            302 -> {
                if (data != null) {
                    states = LocationSettingsStates.fromIntent(data)
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                } else if (states == null || !states.isGpsUsable || !states.isNetworkLocationUsable) {
                    appLocationManager.setEnabled(false)
                }
            }

            303 -> {
                if (data != null) {
                    states = LocationSettingsStates.fromIntent(data)
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                } else if (states == null || !states.isNetworkLocationUsable) {
                    appLocationManager.setEnabled(false)
                }
            }
        }
    }

    /**
     * The inverse of isPaused, so it is also true before the first onPause.
     */
    @get:JvmName("isScreenResumed")
    protected val isResumed: Boolean
        get() = !isPaused

    /**
     * Used only for the CALL_PHONE check. Location checks use hasPermissionGranted instead.
     */
    private fun isPermissionGranted(permission: String): Boolean =
        PermissionChecker.checkSelfPermission(this, permission) == PermissionChecker.PERMISSION_GRANTED

    /**
     * Does nothing if a dialog with this tag is already in the fragment manager. A queued copy
     * does not count here; showDialog removes it instead.
     */
    fun showCameraPermissionDialog() {
        val fragment = supportFragmentManager.findFragmentByTag("ALLOW_CAMERA_PERMISSION_DIALOG")
        if (fragment is DialogFragment) return

        showDialog(
            ConfirmDialog.newInstance(
                "ALLOW_CAMERA_PERMISSION_DIALOG",
                getString(R.string.ttl_access),
                getString(R.string.msg_new_permission_camera),
                getString(R.string.action_settings),
                null,
                false
            ),
            "ALLOW_CAMERA_PERMISSION_DIALOG",
            true
        )
    }

    /**
     * Same guard as the camera dialog. Confirming it leads to openLocationSettings through
     * onPositiveConfirmed.
     */
    fun showStoragePermissionDialog() {
        val fragment = supportFragmentManager.findFragmentByTag("ALLOW_STORAGE_PERMISSION_DIALOG")
        if (fragment is DialogFragment) return
        showDialog(
            ConfirmDialog.newInstance(
                "ALLOW_STORAGE_PERMISSION_DIALOG",
                getString(R.string.need_photo_permission_title),
                getString(R.string.access_suggestion),
                getString(R.string.label_go_to_settings),
                null,
                false
            ), "ALLOW_STORAGE_PERMISSION_DIALOG", true
        )
    }

    /**
     * Removes the pending timeout callback before hiding the overlay, so a stale timeout cannot
     * fire later.
     */
    private fun cancelIdleTimerCallbacks(activity: AbstractionAppCompatActivity) {
        pendingTimeout?.let(handler::removeCallbacks)
        pendingTimeout = null
        activity.idleTimer?.hide()
    }

    /**
     * Returns true only when both fine and coarse location are granted. With needRequest, a
     * missing grant also launches the request that may open settings. The result of that request
     * arrives later through the permission notifier, not through this return value.
     */
    fun ensureLocationPermission(needRequest: Boolean): Boolean {
        val storageEnable = hasPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationEnable = hasPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
        return when {
            !storageEnable || !locationEnable -> {
                if (needRequest) {
                    requestLocationPermissionWithSettings()
                }
                false
            }

            else -> true
        }
    }

    fun requestLocationPermission() {
        locationPermissionLauncher.launch(
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        )
    }

    fun requestLocationPermissionWithSettings() {
        locationPermissionWithSettingsLauncher.launch(
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        )
    }

    /**
     * Returns false and starts a request whenever CALL_PHONE is missing. The caller has to retry
     * once the grant comes back.
     */
    fun hasCallPermission(): Boolean {
        return when {
            !isPermissionGranted(Manifest.permission.CALL_PHONE) -> {
                callPermissionLauncher.launch(Manifest.permission.CALL_PHONE)
                false
            }

            else -> true
        }
    }

    /**
     * Returns true as soon as the settings satisfy the accuracy. Otherwise, if the location
     * controller is enabled, any earlier resolution is disposed and a new one starts with the
     * request code for that accuracy, and its errors show the GPS dialog. If the controller is
     * disabled, the GPS dialog is shown directly. Both branches return false.
     */
    private fun resolveLocationSettings(
        accuracy: LocationAccuracy,
        activity: AbstractionAppCompatActivity,
        settings: LocationSettings
    ): Boolean {
        return when {
            accuracy.isSettingsSatisfy(settings) -> {
                true
            }

            else -> {

                if (activity.appLocationManager
                        .isEnabled()
                ) {
                    activity.locationSubscription.dispose()
                    val request = activity.appLocationManager
                        .resolveSettings(accuracy, activity.getAccuracyRequestCode(accuracy))
                    activity.locationSubscription = request.subscribe(
                        { doNothing() },
                        { throwable -> activity.handleLocationError(throwable) }
                    )
                } else {
                    showGpsDialog()
                }
                false
            }
        }
    }

    /**
     * Plain package-manager permission check, used for the two location permissions.
     */
    private fun hasPermissionGranted(permissionType: String): Boolean {
        return ContextCompat.checkSelfPermission(this, permissionType) ==
                PackageManager.PERMISSION_GRANTED
    }

    /**
     * Success callback for the settings resolution; only its error path does anything.
     */
    private fun doNothing() {
    }

    /**
     * Skipped after state is saved and while a GPS dialog is already attached. Confirming it opens
     * location-source settings through onPositiveConfirmed.
     */
    private fun showGpsDialog() {
        if (isStateSaved) return
        val fragment = supportFragmentManager.findFragmentByTag("NEED_GPS_DIALOG")
        if (fragment is DialogFragment) return

        showDialog(
            ConfirmDialog.newInstance(
                "NEED_GPS_DIALOG",
                getString(R.string.need_gps_turned_on),
                getString(R.string.label_location_settings),
                null,
                null,
                false
            ), "NEED_GPS_DIALOG", true
        )
    }

    /**
     * The intent comes from SettingsIntentFactory. The toast is shown only if startActivity did
     * not throw.
     */
    fun openLocationSettings() {
        try {
            val intent = SettingsIntentFactory.createIntent(this)
            startActivity(intent)
            showToastOnUi(getString(R.string.entry_app_settings_and_turn_on))
        } catch (exception: ActivityNotFoundException) {
            timber.log.Timber.e(exception)
        }
    }

    private fun handleLocationError(throwable: Throwable) {
        showGpsDialog()
    }

    /**
     * The overlay is created lazily and shown only if it is hidden and the activity is not
     * finishing. Any earlier timeout is removed, so only the newest timeout runs. Example: calls
     * at 0 s and 20 s hide the overlay at 50 s, not 30 s.
     */
    private fun scheduleIdleTimer(activity: AbstractionAppCompatActivity) {
        val timeOut = 30 * DateUtils.SECOND_IN_MILLIS
        if (activity.idleTimer == null) {
            activity.idleTimer = LoadingOverlay(activity)
        }
        activity.idleTimer?.takeIf { !it.isShown() && !activity.isFinishing }
            ?.show()
        activity.pendingTimeout?.let(activity.handler::removeCallbacks)
        val timeoutCallback = Runnable { activity.onIdleTimeout(activity) }
        activity.handler.postDelayed(timeoutCallback, timeOut)
        activity.pendingTimeout = timeoutCallback
    }

    /**
     * When the 30 seconds pass, the overlay is hidden through the same path as showLoader.
     */
    private fun onIdleTimeout(activity: AbstractionAppCompatActivity) {
        activity.showLoader()
    }

    private fun logActivityEvent(msg: String) {
        timber.log.Timber.i(
            ("activityLog " + javaClass.simpleName + ":" +
                    hashCode() + " " + msg)
        )
    }

    /**
     * Reads ARG_RESULT from the update-screen result. UPDATE_NOW_SOFT records the soft-check time,
     * leaves the screen and opens getCoreLabel as a VIEW URI. UPDATE_NOW_HARD only opens the URI
     * and stays on the screen. UPDATE_LATER records the time and leaves. EXIT_APP only leaves. A
     * missing result is ignored.
     */
    private fun handleUpdateResult(
        activity: AbstractionAppCompatActivity, it: Pair<String, Bundle>
    ) {
        val action = it.second.get("ARG_RESULT")

        if (action != null) {
            when (action) {
                UpdateScreenAction.UPDATE_NOW_SOFT -> {
                    activity.appConfiguration.setLastCheckTimeSoftStableVersion(System.currentTimeMillis())
                    activity.navigator2.exit()
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(activity.getCoreLabel())
                        )
                    )
                }

                UpdateScreenAction.UPDATE_NOW_HARD -> {
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(activity.getCoreLabel())
                        )
                    )
                }

                UpdateScreenAction.UPDATE_LATER -> {
                    activity.appConfiguration.setLastCheckTimeSoftStableVersion(System.currentTimeMillis())
                    activity.navigator2.exit()
                }

                UpdateScreenAction.EXIT_APP -> {
                    activity.navigator2.exit()
                }
            }
        }
    }

    /**
     * A result whose request code equals this activity's hashCode is ignored; any other code
     * resumes action forwarding. For example, with hashCode 1234, code 1234 does nothing and code
     * 99 calls reset.
     */
    fun handleActionResult(requestCode: Int) {
        when (hashCode()) {
            requestCode -> {
            }

            else -> {
                reset()
            }
        }
    }

    /**
     * The result is read from the bundle under the same key the listener was registered with.
     * Values that are not a list dialog result are ignored.
     */
    private fun handleBundleResult(
        resultKey: String, activity: AbstractionAppCompatActivity, it: Pair<String, Bundle>
    ) {
        val action = it.second.get(resultKey)
        (action as? ListDialogResult)?.let {
            activity.handleActionResult(it.resultCode)
        }
    }

    /**
     * Prompts for settings only when the request is denied and the system will not show a
     * rationale.
     */
    private fun handleCallPermissionResult(activity: AbstractionAppCompatActivity, isGranted: Boolean) {
        if (!isGranted && !ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                Manifest.permission.CALL_PHONE
            )
        ) {
            activity.showCallPermissionDialog()
        }
    }

    /**
     * Converts a stored action into ActionData and treats it as a cancelled action. This closes
     * the loop that reset opens with the action logger.
     */
    private fun forwardAction(activity: AbstractionAppCompatActivity, story: Action) {
        val data = ActionData.toActionData(story)
        val action = data
        activity.onActionCancelled(action)
    }

    /**
     * The app name is put in place of the {app_name} placeholder before the text goes into the
     * dialog.
     */
    private fun showCallPermissionDialog() {
        val fragment = supportFragmentManager.findFragmentByTag("ENABLE_CALL_PERMISSION_DIALOG")
        if (fragment is DialogFragment) return

        val appName = getString(R.string.app_name)
        showDialog(
            ConfirmDialog.newInstance(
                "ENABLE_CALL_PERMISSION_DIALOG",
                getString(R.string.call_permission_denied_dialog_content)
                    .replace("{app_name}", appName),
                getString(R.string.access_suggestion),
                getString(R.string.label_go_to_settings),
                null,
                false
            ), "ENABLE_CALL_PERMISSION_DIALOG", true
        )
    }

    private fun showToastMessage(activity: AbstractionAppCompatActivity, message: String?) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * A grant means a non-empty map with no false value. For example, FINE true and COARSE false
     * is not a grant, and an empty map is not one either. If a rationale can still be shown, or on
     * a grant, the grant value is reported. Otherwise false is reported, and settings open only
     * when needOpenSettings is set.
     */
    private fun handlePermissionResults(
        requestedPermissionResults: Map<String, Boolean>,
        needOpenSettings: Boolean
    ) {
        val shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(
            this, Manifest.permission.ACCESS_FINE_LOCATION
        )
        val isPermissionResultNonEmpty =
            requestedPermissionResults.isNotEmpty() && !requestedPermissionResults.containsValue(false)
        if (shouldShowRequestPermissionRationale || isPermissionResultNonEmpty) {
           permissionNotifier.send(PermissionMessage.PermissionResult(isPermissionResultNonEmpty))
        } else {
            permissionNotifier.send(PermissionMessage.PermissionResult(false))
            if (needOpenSettings) {
                openLocationSettings()
            }
        }
    }

    /**
     * Result path for requestLocationPermission; it never opens settings.
     */
    private fun handlePermissionResult(
        activity: AbstractionAppCompatActivity,
        it: Map<String, Boolean>
    ) {
        activity.handlePermissionResults(it, false)
    }

    /**
     * Result path for requestLocationPermissionWithSettings; it may open settings after a
     * permanent refusal.
     */
    private fun handlePermissionResultWithSettings(
        activity: AbstractionAppCompatActivity,
        results: Map<String, Boolean>
    ) {
        activity.handlePermissionResults(results, true)
    }

    /**
     * A queued dialog and the tag it will be shown under once fragments resume.
     */
    private class PendingDialog(val dialog: DialogFragment, val tag: String)

    companion object
}
