/*
 * Drives the driver main screen: it decides which sector is current, gets that sector's screen
 * chain from the interactor and pushes it through the Cicerone router. Requests come in through
 * onCreate (a saved sector), handleDeepLink and onNewIntent (the intent extras "mainState",
 * "ARG_DEEPLINK" and "snNotifId"), drawer events subscribed in onFirstAttach, and back presses.
 * The shared state is currentSectorName, which defaults to getLorvoVioName(); selectSector keeps
 * it and the drawer's active sector in step. The presenter also starts or stops order location
 * tracking from the stage seen in onStart, passes network changes to the location tracker on a
 * main coroutine scope, and turns smart-notification intents into order states pushed to
 * masterTender.
 */
package app.driver.main

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.net.toUri
import app.base.WeakViewPresenter
import app.config2.LocationTracker
import app.coroutines.launchCatching
import app.deals.SchedulerProvider
import app.factories.multi.DriverOnboardingInteractor
import app.neworder.CityOrderState
import app.notification.NotificationDisplayer
import app.result.NavigationResultKey
import app.result.ResultBus
import app.ride.text.TrackingInteractor
import app.ride.text.TrackingServiceController
import app.analytics.ModeChangedEvent
import app.sector.SectorKind
import app.sector.SectorModeKeys
import com.obsazo.taxi.rides.core.common.base.DrawerController
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.TutorialData
import com.obsazo.taxi.rides.core.data.data.appsectors.AppSectorData
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppInterCitySectorData
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppRatingSectorData
import com.obsazo.taxi.rides.core.data.isNotModeKey
import com.obsazo.taxi.rides.managers.PermissionChecker
import com.obsazo.taxi.rides.managers.ResourceFileProvider
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.Screen
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import onboarding.OnboardingScreen
import onboarding2.toOnboardingPage
import onboarding3.OnboardingParams
import screens.BackgroundLocationPermissionScreen
import screens.CityPermissionScreen
import screens.ClientScreen
import screens.SplashActivityScreen
import screens.WebViewDialogUrlScreen
import screens.WebViewUrlScreen
import deeplink.EmailDeeplinkInteractor
import timber.log.Timber
import java.util.concurrent.TimeUnit

class DriverMainPresenter(
    private val interactor: MainDriverInteractor,
    private val deepLinkInteractor: EmailDeeplinkInteractor,
    private val driverOnboardingInteractor: DriverOnboardingInteractor,
    private val router: Router,
    private val user: UserProfileStore,
    private val resourceManager: ResourceFileProvider,
    private val drawerController: DrawerController,
    private val schedulersProvider: SchedulerProvider,
    private val resultDispatcher: ResultBus,
    private val pushNotificationManager: NotificationDisplayer,
    private val masterTender: LorvoVioTender,
    private val gson: Gson,
    private val permissionDispatcher: PermissionChecker,
    private val locationTrackingInteractor: LocationTracker,
    private val driverLocationTrackingInteractor: TrackingInteractor,
    private val serviceLocationTracking: TrackingServiceController
) : WeakViewPresenter<MainDriverView>(), MainDriverPresenter {

    companion object

    /**
     * Null until first set or read; code reads it through getCurrentSectorName, which fills a null
     * with getLorvoVioName(). The explicit JVM names keep its accessors from using the JVM
     * signatures of the getCurrentSectorName and setCurrentSectorName functions below.
     */
    @get:JvmName("currentSectorNameValue") @set:JvmName("currentSectorNameValue")
    private var currentSectorName: String? = null
    private var startTimeMillis = 0L

    /**
     * Created on first use. onBackPressed cancels only its running jobs, so the scope stays active
     * and later launches from onNetworkAvailable or onNetworkLost still run.
     */
    private val scope: CoroutineScope by lazy {
        createScope()
    }
    /**
     * Starts as an empty disposable, so the dispose() calls work before any tracking has begun.
     * Each tracking stage disposes the old subscription before it stores a new one, so at most one
     * tracking subscription is live.
     */
    private var trackingDisposable: io.reactivex.rxjava3.disposables.Disposable = io.reactivex.rxjava3.disposables.Disposable.empty()

    override fun onFirstAttach() {
        super.onFirstAttach()
        view?.showBatteryWarning()

        // Only "driver" drawer events are handled. "appmode" and "mode" start client-mode
        // registration, and "appedit" opens the app edit page. Any other key is a sector name, and
        // event.clearStack serves as the reload flag: a non-reload event for the sector already
        // current only calls router.backTo(null).
        drawerController.observeEvents()
            .filter { it.type == "driver" }
            .observeOn(schedulersProvider.mainThread2())
            .subscribe { event ->
                when (val actionName = event.key) {
                    "appmode", "mode" -> {
                        runStartupFlow()
                    }
                    "appedit" -> openAppEditScreen()
                    else -> {
                        switchToSector(actionName.orEmpty(), event.arguments, event.clearStack)
                    }
                }
            }
            .let(disposables::add)

        // Tutorial and onboarding appear only for non-mode sectors whose chain holds neither
        // permission screen, so they wait until location permission no longer puts a permission
        // screen in the chain. The tutorial is pushed first, so onboarding, when due, lands on top
        // of it.
        drawerController.observeSector("driver")
            .observeOn(schedulersProvider.mainThread2())
            .subscribe { sectorName ->
                val screensArray = interactor.getScreensArray(sectorName, null)
                if (sectorName.isNotModeKey()) {
                    val permissionScreen =
                        screensArray.find { it is CityPermissionScreen || it is BackgroundLocationPermissionScreen }
                    if (permissionScreen == null) {
                        getTutorialForSector(sectorName)?.let { showTutorial(sectorName, it) }
                        showOnboardingIfNeeded(sectorName)
                    }
                }
            }
            .let(disposables::add)
    }

    /**
     * When "mainState" names the sector already current and "forced" is absent or false, the view
     * only gets the extras. Any other sector name, or forced=true, rebuilds the navigation through
     * openSectorFromIntent.
     */
    override fun onNewIntent(intent: Intent) {
        //если пришел диплинк, обработаем его
        intent.getStringExtra("ARG_DEEPLINK")?.let { handleDeepLinkUrl(it) }

        if (intent.hasExtra("mainState")) {
            val sectorName: String? = intent.getStringExtra("mainState")
            val forceReload = intent.getBooleanExtra("forced", false);
            if (sectorName == getCurrentSectorName() && !forceReload) {
                intent.extras?.let {
                    view?.showScreen(it)
                }
            } else {
                // hasExtra can be true while getStringExtra returns null, for a non-string value;
                // requireNotNull then throws IllegalArgumentException.
                openSectorFromIntent(requireNotNull(sectorName), intent.extras)
            }
            interactor.resetSession()
        }
        if (intent.hasExtra("snNotifId")) {
            handleSmartNotification(intent)
        }
    }

    private fun handleDeepLinkUrl(deepLinkUrl: String) {
        // The interactor picks the callback: the first opens the URL in a web dialog, the second
        // in a full web screen.
        deepLinkInteractor.handleWebDeeplink(deepLinkUrl,
            { url -> router.navigateTo(WebViewDialogUrlScreen(url)) },
            { url -> router.navigateTo(WebViewUrlScreen(url)) }
        )
    }

    override fun onPause() {
    }

    override fun onResume() {
        router.exit()
    }

    /**
     * Restores the sector saved by onSaveInstanceState and marks it active in the drawer. Without
     * a saved name, the code below does not run.
     */
    override fun onCreate(bundle: Bundle?) {
        val savedSectorName = bundle?.getString("current_sector_name", null)
        savedSectorName?.let {
            setCurrentSectorName(it)
            drawerController.setActiveSector("driver", it)
        }

        val screens = interactor.getScreensArray(savedSectorName ?: return, null)

        // Пересобираем стек, только если в нём есть экран фонового доступа к геолокации
        screens.dropLastWhile { it !is BackgroundLocationPermissionScreen }
            .takeIf { it.isNotEmpty() }?.let {
                router.newRootChain(*screens)
            }
    }

    /**
     * Returns true when it handled back itself. From any sector other than the default it
     * switches, without reload, to the default; on the default it returns false and leaves back to
     * the caller.
     */
    override fun handleBackPressed(): Boolean {
        val stateName = interactor.getLorvoVioName()
        if (getCurrentSectorName() != stateName) {
            switchToSector(stateName, null, false)
            return true
        }
        return false
    }

    /**
     * The sector comes from the "mainState" extra, which is removed so the same intent is not
     * applied twice. Otherwise it comes from the saved driver name, passed through
     * applyDeepLinkToIntent; an empty saved name gives null.
     */
    override fun handleDeepLink(intent: Intent) {
        if (user.isAuthorized()) {
            //если пришел диплинк, обработаем его
            intent?.getStringExtra("ARG_DEEPLINK")?.let { handleDeepLinkUrl(it) }

            val sectorName: String? =
                if (intent?.hasExtra("mainState") == true) {
                    intent.getStringExtra("mainState").also {
                        intent.removeExtra("mainState")
                    }
                } else {
                    interactor.getSavedDriverName()?.let {
                        if (it.isNotEmpty()) {
                            applyDeepLinkToIntent(interactor.getSavedDriverName(), intent)
                        } else {
                            null
                        }

                    }
                }

            // A name is accepted as current only if the interactor has sector data for it. Mode
            // keys are also saved as the driver name for later launches.
            if (sectorName != null && interactor.getDriverSector(sectorName) != null) {
                setCurrentSectorName(sectorName)
                if (SectorModeKeys.isModeKey(getCurrentSectorName())) {
                    interactor.saveDriverName(getCurrentSectorName())
                }
            }
            interactor.resetSession()
            drawerController.setActiveSector("driver", getCurrentSectorName())
            // Extras reach the screens only when the requested sector became current; see
            // filterBundleForSector.
            val arrayScreens =
                interactor.getScreensArray(getCurrentSectorName(), filterBundleForSector(sectorName, intent?.extras))
            if (arrayScreens.isNotEmpty()) {
                router.newRootChain(*arrayScreens)
            }
            // A name without sector data leaves the current sector unchanged and is still passed
            // to openSectorFromIntent, which handles the special names and the not-found message.
            sectorName?.let {
                if (sectorName != getCurrentSectorName()) {
                    openSectorFromIntent(sectorName, intent?.extras)
                }
            }
            if (interactor.shouldShowBatteryWarning()) {
                view?.showBatteryOptimizationDialog()
            }
            if (intent?.hasExtra("snNotifId") == true) {
                handleSmartNotification(intent)
            }
        } else {
            // Logs the unauthorized attempt and sends the user to the splash screen instead of
            // building any sector.
            Timber.e(IllegalAccessException("Try to open DriverActivity without authorization"))
            router.navigateTo(SplashActivityScreen)
        }
    }

    /**
     * Returns the extras only when the entering name equals the current sector; a null or
     * different name gives null.
     */
    private fun filterBundleForSector(enteringSectorName: String?, extras: Bundle?) =
        extras.takeIf { enteringSectorName == getCurrentSectorName() }

    private fun setCurrentSectorName(value: String) {
        currentSectorName = value
    }

    /**
     * Forces a reload of the current sector; if it no longer has sector data, the default sector
     * is loaded instead.
     */
    override fun refreshScreens() {
        val sectorData = interactor.getDriverSector(getCurrentSectorName())
        if (sectorData == null) {
            switchToSector(interactor.getLorvoVioName(), null, true)
            return
        }
        switchToSector(sectorData.name, null, true)
    }

    /**
     * The same sector without reload returns to the root of the current chain. Otherwise the
     * sector is selected and its screens replace the whole chain.
     */
    private fun switchToSector(sectorName: String, extras: Bundle?, reloadSector: Boolean) {
        if (getCurrentSectorName() == sectorName && !reloadSector) {
            router.backTo(null)
            return
        }
        selectSector(sectorName)
        navigateToSectorScreens(sectorName, extras) { screensArray ->
            router.newRootChain(*screensArray)
        }
    }

    /**
     * An unknown sector changes nothing. The drawer gets the requested name, while
     * currentSectorName stores the sector data's own name.
     */
    private fun selectSector(sectorName: String) {
        // The rating opens over the sector shown, which stays the selected one.
        interactor.getDriverSector(sectorName)?.takeIf { it !is DriverAppRatingSectorData }?.let {
            if (SectorModeKeys.isModeKey(sectorName)) {
                interactor.saveDriverName(sectorName)
            }
            setCurrentSectorName(it.name)
            drawerController.setActiveSector("driver", sectorName)
        }
    }

    override fun onNetworkLost() {
        scope.launchCatching {
            locationTrackingInteractor.markNetworkLost()
        }
    }

    override fun onBackPressed() {
        scope.coroutineContext.cancelChildren()
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        bundle.putString("current_sector_name", getCurrentSectorName())
    }

    /**
     * Each onStart adds one more cityState subscription. A gap of over 5000 ms before an item ends
     * it with a logged timeout error, and tracking is then left as it was.
     */
    override fun onStart() {
        startTimeMillis = System.currentTimeMillis()
        interactor.cityState
            .timeout(5000L, TimeUnit.MILLISECONDS)
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({
                updateTrackingForStage(it.stage.orEmpty())
            }, Timber.Forest::e)
            .let(disposables::add)
    }

    override fun onNetworkAvailable() {
        scope.launchCatching {
            locationTrackingInteractor.syncStoredLocations()
        }
    }

    /**
     * While the tracking service runs, stages are ignored. Active-order stages restart tracking;
     * for example, "driverarrived" arriving twice disposes and resubscribes. An empty stage or
     * "emptystage" stops tracking, and any other stage leaves it untouched.
     */
    private fun updateTrackingForStage(stage: String) {
        if (serviceLocationTracking.isRunning()) {
            return
        }
        when (stage) {
            "driveraccept", "clientcoming", "driverarrived", "driverstarttheride" -> {
                trackingDisposable.dispose()
                trackingDisposable = driverLocationTrackingInteractor
                    .trackLocation(mutableSetOf("tracking_for_actual_order")).doOnError(Timber.Forest::e)
                    .subscribe {
                        // On every location emission, the code checks that the user is still a
                        // driver and stops tracking if not.
                        stopTrackingIfLoggedOut()
                    }
            }
            "", "emptystage" -> trackingDisposable.dispose()
        }
    }

    private fun stopTrackingIfLoggedOut() {
        if (!user.isDriver()) {
            trackingDisposable.dispose()
        }
    }

    private fun showTutorial(sectorName: String, tutorialData: TutorialData) {
        // Each tutorial id is shown at most once per sector. The id is stored before the items are
        // checked, so an empty tutorial also counts as seen.
        if (driverOnboardingInteractor.getStoredId(sectorName, tutorialData.id) == tutorialData.id) {
            return
        }
        driverOnboardingInteractor.storeId(sectorName, tutorialData.id)
        if (tutorialData.items.isEmpty()) return

        val pages = tutorialData.items.map { tutorialInfo ->
            tutorialInfo.toOnboardingPage()
        }
        router.navigateTo(OnboardingScreen(OnboardingParams(pages)))
    }

    private fun showOnboardingIfNeeded(sectorName: String): Boolean {
        // The onboarding is marked shown before the navigation, so it is not offered again for a
        // later sector event.
        if (driverOnboardingInteractor.shouldShow(sectorName)) {
            val pages = driverOnboardingInteractor.getOnboardings()
            driverOnboardingInteractor.markShown()
            router.navigateTo(OnboardingScreen(OnboardingParams(pages)))
            return true
        }
        return false
    }

    private fun navigateToSectorScreens(
        sectorName: String,
        extras: Bundle?,
        callback: (Array<Screen>) -> Unit
    ) {
        val screensArray = interactor.getScreensArray(sectorName, extras)
        // On API 33 and up, the deep link Uri is read with the type-checked getParcelable
        // overload. It is the Uri that applyDeepLinkToIntent puts in ARG_DEEPLINK.
        val deeplinkUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            extras?.getParcelable("ARG_DEEPLINK", Uri::class.java)
        } else {
            extras?.getParcelable("ARG_DEEPLINK") as Uri?
        }

        // "NO_NAVIGATION" leaves the router untouched. The client profile opens app edit, and
        // intercity applies the tab. Other sectors either pass their screens to the callback or
        // show a not-found message when the chain is empty.
        if (sectorName != "NO_NAVIGATION") {
            if (sectorName == SectorKind.CLIENT_PROFILE.value) {
                openAppEditScreen()
            } else if (sectorName == SectorKind.APP_INTERCITY.value) {
                navigateWithTab(deeplinkUri, extras, sectorName, callback)
            } else {
                if (screensArray.isEmpty()) {
                    view?.showMessage(resourceManager.getString(R.string.error_sector_not_found))
                } else {
                    callback(screensArray)
                }
            }
        }
    }

    private fun navigateWithTab(
        deeplinkUri: Uri?,
        extras: Bundle?,
        sectorName: String,
        callback: (Array<Screen>) -> Unit
    ) {
        try {
            // A "tab" query parameter is written into the caller's own extras; with "?tab=2",
            // extras gets "tab"=2. Null extras stay null, so the tab is lost. A value such as "x"
            // throws NumberFormatException, which shows the not-found message. An empty chain
            // returns silently here, unlike the generic path.
            val tabRaw = deeplinkUri?.getQueryParameter("tab")?.let { tab ->
                extras?.apply { putInt("tab", tab.toInt()) }
            } ?: extras
            val screensArray = interactor.getScreensArray(sectorName, tabRaw)
            if (screensArray.isEmpty()) return
            callback(screensArray)
        } catch (e: NumberFormatException) {
            Timber.e(e)
            view?.showMessage(resourceManager.getString(R.string.error_sector_not_found))
        }
    }

    private fun getCurrentSectorName(): String {
        if (currentSectorName == null) {
            currentSectorName = interactor.getLorvoVioName()
        }
        return currentSectorName!!
    }

    private fun createScope() = MainScope()

    private fun getTutorialForSector(sectorName: String): TutorialData? {
        // Only city and intercity sectors carry a tutorial; all other sector types return null.
        return when (val data: AppSectorData? = interactor.getDriverSector(sectorName)) {
            is DriverAppCitySectorData -> data.config?.tutorial
            is DriverAppInterCitySectorData -> data.config?.tutorial
            else -> null
        }
    }

    private fun findSectorData(input: String): AppSectorData? {
        // Only input allowed without authorization is mapped to a deep link action, which is then
        // looked up as a sector name.
        return if (deepLinkInteractor.isAllowedWithoutAuth(input)) {
            deepLinkInteractor.getDeeplinkAction(input)?.let { action ->
                interactor.getDriverSector(action)
            }
        } else null
    }

    /**
     * When the input resolves to a sector, the sector's name is returned and the input, parsed as
     * a Uri, is stored as a parcelable under ARG_DEEPLINK for navigateToSectorScreens. Otherwise
     * the input is returned unchanged.
     */
    private fun applyDeepLinkToIntent(input: String, intent: Intent?): String {
        var result = input

        findSectorData(input)?.let { sectorData ->
            val uri = input.toUri()
            result = sectorData.name
            intent?.putExtra("ARG_DEEPLINK", uri)
        }

        return result
    }

    private fun handleSmartNotification(intent: Intent) {
        // The notification is cancelled first. Unless both "action" and "order" are present,
        // nothing else happens, and unknown actions only cancel it.
        val idNotif = intent.getIntExtra("snNotifId", 0)
        pushNotificationManager.cancel(idNotif)
        if (intent.hasExtra("action") && intent.hasExtra("order")) {
            val extras = Bundle()
            when (intent.getStringExtra("action")) {
                "showFreeOrder" -> {
                    // The order JSON is parsed with Gson. A missing title becomes "". The
                    // CityOrderState carries the smartNotif flag, and "acceptFreeOrder"
                    // additionally sets snAccepted.
                    val orderData = gson.fromJson(intent.getStringExtra("order"), OrdersData::class.java)
                    val title: String = when (val snTitle = intent.getStringExtra("snTitle")) {
                        null -> ""
                        else -> snTitle
                    }
                    extras.apply {
                        putBoolean("smartNotif", true)
                        putString("snTitle", title)
                    }
                    masterTender.needAcceptObserver.onNext(CityOrderState(orderData, extras))
                }
                "acceptFreeOrder" -> {
                    val orderData = gson.fromJson(intent.getStringExtra("order"), OrdersData::class.java)
                    val title: String = when (val snTitle = intent.getStringExtra("snTitle")) {
                        null -> ""
                        else -> snTitle
                    }
                    extras.apply {
                        putBoolean("smartNotif", true)
                        putString("snTitle", title)
                        putBoolean("snAccepted", true)
                    }
                    masterTender.needAcceptObserver.onNext(CityOrderState(orderData, extras))
                }
            }
        }
    }

    /**
     * App-mode sectors use newChain, which builds the chain over the current root. All other
     * sectors replace the root chain.
     */
    private fun openSectorFromIntent(sectorName: String, extras: Bundle?) {
        selectSector(sectorName)
        navigateToSectorScreens(sectorName, extras) { screensArray ->
            if (SectorKind.isAppMode(sectorName)) {
                router.newChain(*screensArray)
            } else {
                router.newRootChain(*screensArray)
            }
        }
    }

    /**
     * Runs registerClientModeAsync on the main scope. hideLoading runs in onFinally whatever
     * the outcome.
     */
    private fun runStartupFlow(): Job {
        return scope.launchCatching(
            { view?.showLoading() },
            {
                startClientMode()
            },
            onFinally = {
                view?.hideLoading()
            }
        ) {
            interactor.registerClientModeAsync()
        }
    }

    private fun openAppEditScreen() {
        openAppEdit()
    }

    private fun openAppEdit() {
        // Only a non-blank value from getCityName is opened, as the web screen URL with sectorName
        // "appedit"; a null or blank value does nothing.
        interactor.getCityName()?.takeIf { it.isNotBlank() }?.let { url ->
            router.navigateTo(WebViewUrlScreen(url, sectorName = "appedit"))
        }
    }

    private fun startClientMode() {
        // The battery warning is marked shown and crash reports are tagged "client" first.
        // Tracking starts only if the permission checker confirms all three location permissions.
        // The mode-change event is posted before ClientScreen replaces the whole navigation stack.
        interactor.onBatteryWarningShown()
        FirebaseCrashlytics.getInstance().setCustomKey("mode", "client")
        if (permissionDispatcher.hasAllPermissionsSince(
                34,
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_BACKGROUND_LOCATION"
            )
        ) {
            interactor.startTrackingFor("tracking_to_get_sn")
        }

        resultDispatcher.postResult(NavigationResultKey.GLOBAL_EVENT, ModeChangedEvent("client"))
        router.newRootScreen(ClientScreen)
    }
}
