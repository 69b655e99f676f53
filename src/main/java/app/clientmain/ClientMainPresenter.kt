/*
 * Turns drawer events, intents, saved state and navigation results into router calls that show the
 * screens of one client sector at a time. onFirstAttach subscribes to the drawer and result
 * streams and registers router result listeners. onCreate restores a saved sector, onDeepLink
 * builds the starting root chain, and later switches go through openSector or openSectorScreen,
 * which call selectSector and then navigateToSector. The currentSector property is the shared
 * state: it lazily takes the interactor's selected sector and is written to the bundle when state
 * is saved. A lazily created MainScope runs the switch to driver mode, and onStart cancels it.
 */
package app.clientmain

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import app.analytics.events.AnalyticsAlias
import app.analytics.events.AnalyticsManager
import app.base.WeakViewPresenter
import app.common.emptyString
import app.coroutines.launchCatching
import app.deals.SchedulerProvider
import app.invite.AppsFlyerInviteRepository
import app.navigation.DoubleTapDetector
import app.result.NavigationResultKey
import app.result.ResultBus
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.base.DrawerController
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.TutorialData
import com.obsazo.taxi.rides.core.data.data.appsectors.AppSectorData
import com.obsazo.taxi.rides.core.data.data.appsectors.client.ClientAppCitySectorData
import com.obsazo.taxi.rides.core.data.data.appsectors.client.ClientAppInterCitySectorData
import com.obsazo.taxi.rides.core.data.isNotModeKey
import com.obsazo.taxi.rides.managers.ResourceFileProvider
import app.di.providers.SnackbarState as ReviewRateStatus
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.Screen
import com.google.firebase.crashlytics.FirebaseCrashlytics
import deeplink.EmailDeeplinkInteractor
import app.analytics.ModeChangedEvent
import features.FeatureToggler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import onboarding.OnboardingScreen
import onboarding2.toOnboardingPage
import onboarding3.OnboardingParams
import com.google.android.play.core.review.ReviewInfo
import screens.BackgroundLocationPermissionScreen
import screens.CityPermissionScreen
import screens.ClientProfileSettingsScreen
import screens.DriverActivityScreen
import screens.SplashActivityScreen
import screens.WebViewDialogUrlScreen
import screens.WebViewUrlScreen
import app.sector.SectorModeKeys as SectorKeys
import app.sector.SectorKind as SectorType
import timber.log.Timber
import app.clientmain.MainClientView as ClientMainView

/**
 * Two ResultBus instances play different roles: resultDispatcher posts the global mode-change
 * event, and navigationResultDispatcher is only read, for review-rate results.
 */
class ClientMainPresenter(
    private val interactor: ClientAppInteractor,
    private val deepLinkInteractor: EmailDeeplinkInteractor,
    private val analytics: AnalyticsManager,
    private val router: Router,
    private val user: UserProfileStore,
    private val resourceManager: ResourceFileProvider,
    private val drawerController: DrawerController,
    private val schedulersProvider: SchedulerProvider,
    private val clientShareInteractor: AppsFlyerInviteRepository,
    private val resultDispatcher: ResultBus,
    private val doubleTapInteractor: DoubleTapDetector,
    private val navigationResultDispatcher: ResultBus,
    private val featureToggler: FeatureToggler,
) : WeakViewPresenter<ClientMainView>(), MainClientPresenter {
    /**
     * Sets up subscriptions that live in the presenter's disposables for the rest of its life.
     */
    override fun onFirstAttach() {
        // Handles only drawer events of type "client", on the main scheduler. "appmode" and "mode"
        // start the switch to driver mode, and "appedit" pushes the profile screen. Any other key
        // opens that sector as not forced, so picking the sector already shown just returns to the
        // root.
        disposables.add(
            drawerController.observeEvents()
                .filter { it.type == "client" }
                .observeOn(schedulersProvider.mainThread2())
                .subscribe { drawerAction ->
                    when (drawerAction.key) {
                        "appmode", "mode" -> createSectorJob()
                        "appedit" -> openClientProfile()
                        else -> {
                            // "appcity" also asks the view to open the drawer before the sector
                            // screens are set.
                            if (drawerAction.key == "appcity")
                                view?.openDrawer()
                            openSectorScreen(
                                drawerAction.key,
                                drawerAction.arguments,
                                drawerAction.clearStack
                            )
                        }
                    }
                }
        )

        // A tutorial is offered only for non-mode keys whose screens hold no CityPermissionScreen,
        // so onboarding is not stacked over a permission request.
        disposables.add(drawerController.observeType("client")
            .observeOn(schedulersProvider.mainThread2())
            .subscribe { keyToOpen ->
                val screens = interactor.getMainScreens(keyToOpen, null)
                if (keyToOpen.isNotModeKey() && !screens.any { it is CityPermissionScreen }) {
                    findTutorial(keyToOpen)?.let {
                        showTutorial(keyToOpen, it)
                    }
                }
            })

        // Low ratings show a plain snackbar and high ratings a snackbar with an action. Stream
        // errors are only logged.
        disposables.add(
            navigationResultDispatcher.subject
                .filter { it.first == NavigationResultKey.REVIEW_RATE && it.second is ReviewRateStatus }
                .map { it.second as ReviewRateStatus }
                .subscribe(
                    {
                        when (it) {
                            is ReviewRateStatus.LowRate -> {
                                view?.showSnackbar(it.snackbarData)
                            }

                            is ReviewRateStatus.HighRate -> {
                                view?.showSnackbarWithAction(it.snackbarData)
                            }
                        }

                    },
                    Timber.Forest::e
                )
        )
        // Each of these registers a router result listener that registers itself again every time
        // it fires.
        listenFinish()
        listenReviewRate()
    }

    override fun onStart() {
        job.cancel()
    }

    /**
     * For example, with current sector "A", an intent with mainState "A" and no "forced" flag
     * passes its extras to the view inside "A". With "forced" true, or with mainState "B", the
     * sector is switched through openSector instead.
     */
    override fun onNewIntent(intent: Intent?) {
        intent ?: return
        intent.getStringExtra("ARG_DEEPLINK")?.let {
            handleDeepLink(it)
        }

        if (intent.hasExtra("mainState")) {
            val mainState = intent.getStringExtra("mainState")
            val isForceOpen = intent.getBooleanExtra("forced", false)
            if (mainState == currentSector && !isForceOpen) {
                intent.extras?.let {
                    view?.openScreen(it)
                }
            } else {
                // requireNotNull throws if the "mainState" key is present but holds no string.
                openSector(requireNotNull(mainState), intent.extras)
            }
            // The interactor's selected sector is cleared after every intent that carries
            // "mainState".
            interactor.clearSelectedSector()
        }
    }

    override fun onPause() {
        router.exit()
    }

    override fun onAnalyticsEvent(analyticsEvent: AnalyticsAlias) {
        analytics.sendEvent(analyticsEvent)
    }

    override fun onCreate(bundle: Bundle?) {
        val sectorName = bundle?.getString("current_sector_name", null)
        if (sectorName != null) {
            currentSector = sectorName
            drawerController.updateSelection("client", sectorName)
            restoreChain(sectorName)
        }
    }

    override fun onResume() = Unit

    /**
     * Back press rule: if the current sector is not the selected one, it returns to the selected
     * sector and consumes the event. Otherwise the first press shows a double-tap hint and
     * consumes it. A press the detector reports as a double tap returns false, leaving the back
     * press to the caller.
     */
    override fun onBackPressed(): Boolean {
        val selectedKey = interactor.getSelectedSectorName()
        if (currentSector != selectedKey) {
            openSectorScreen(selectedKey, null, false)
        } else {
            return if (!doubleTapInteractor.isDoubleTap()) {
                view?.showError(resourceManager.getString(R.string.app_double_tap_exit))
                true
            } else {
                false
            }
        }
        return true
    }

    override fun onDeepLink(intent: Intent?) {
        // An unauthorized user is sent to the splash screen before any deep link or sector is
        // read.
        if (!user.isAuthorized()) {
            Timber.e(IllegalAccessException("Try to open ClientActivity without authorization"))
            router.navigateTo(SplashActivityScreen)
            return
        }
        intent?.getStringExtra("ARG_DEEPLINK")?.let {
            handleDeepLink(it)
        }
        var sectorName: String?
        if (intent?.hasExtra("mainState") == true) {
            sectorName = intent.getStringExtra("mainState")
            intent.removeExtra("mainState")
        } else {
            sectorName = if (interactor.getStoredValue()?.isNotEmpty() == true) {
                resolveDeepLinkSector(interactor.getStoredValue() ?: "", intent)
            } else {
                null
            }
        }
        // Only sectors the interactor knows become current, and they are saved only if
        // persistable.
        if (sectorName != null && interactor.getSector(sectorName) != null) {
            currentSector = sectorName
            if (SectorKeys.isPersistable(currentSector)) {
                interactor.saveSectorName(currentSector)
            }
        }
        interactor.clearSelectedSector()
        drawerController.updateSelection("client", currentSector)

        // Screens are built for currentSector. ARG_DEEPLINK is removed from the extras when the
        // requested sector is not the current one.
        val qS = interactor.getMainScreens(
            currentSector,
            removeDeepLinkArg(sectorName, intent?.extras)
        )
        router.newRootChain(*qS)

        // A requested sector that was not accepted as current, because getSector returned null for
        // it, is still tried through openSector, with the full extras, after the root chain is
        // set.
        if (sectorName != null && currentSector != sectorName) {
            openSector(sectorName, intent?.extras)
        }
    }

    override fun onRefresh() {
        // Forces a rebuild. It falls back to the selected sector when the current one is no longer
        // known to the interactor.
        if (interactor.getSector(currentSector) == null) {
            openSectorScreen(interactor.getSelectedSectorName(), null, true)
        } else {
            openSectorScreen(currentSector, null, true)
        }
    }

    override fun onFabClick() {
        // The loading indicator wraps the request. On success the text is shared and the invite
        // count is set to 3. The subscription is kept through addDisposable.
        clientShareInteractor.getShareTextObservable().observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .subscribe({
                view?.shareText(it)
                clientShareInteractor.setInviteCount(3)
            }, Timber.Forest::e).apply {
                addDisposable()
            }
    }

    override fun onStop() = Unit

    override fun onSaveInstanceState(bundle: Bundle) {
        // Read back in onCreate under the same key.
        bundle.putString("current_sector_name", currentSector)
    }

    override fun onReturnFromBackground() { }

    override fun onShowTriggerDialog() {
        view?.showToast(clientShareInteractor.getTriggerDialogText())
    }

    override fun onLocationRequested() {
        // Adds one to the stored invite count on every location request.
        clientShareInteractor.setInviteCount(clientShareInteractor.getInviteCount() + 1)
    }

    override fun onReviewInfo(reviewInfo: ReviewInfo) {
        view?.showReviewDialog(reviewInfo)
    }

    /**
     * Stays null until currentSector is first read or written.
     */
    private var _currentSector: String? = null

    // Falls back to the selected sector until one has been set.
    private var currentSector: String
        get() {
            if (_currentSector == null) {
                _currentSector = interactor.getSelectedSectorName()
            }
            return _currentSector!!
        }
        set(value) {
            _currentSector = value
        }
    /**
     * Created on first use, which can be the cancel in onStart.
     */
    private val job by lazy { MainScope() }

    /**
     * An unknown sector is ignored entirely: nothing is saved, and neither currentSector nor the
     * drawer selection changes.
     */
    private fun selectSector(sector: String) {
        if (interactor.getSector(sector) != null) {
            if (SectorKeys.isPersistable(sector)) {
                interactor.saveSectorName(sector)
            }
            currentSector = sector
            drawerController.updateSelection("client", sector)
        }
    }

    private fun listenReviewRate() {
        // Cicerone removes a result listener once it has fired, so the callback registers itself
        // again to keep receiving messages. Non-string results are ignored.
        router.setResultListener("REVIEW_RATE_TIPS_KEY") { message ->
            (message as? String)?.let { view?.showMessage(it) }
            listenReviewRate()
        }
    }

    private fun listenFinish() {
        // Clears the saved sector, resets the current sector to the selected one, registers again,
        // and rebuilds the root chain through onDeepLink with no intent.
        router.setResultListener("Finish") {
            interactor.saveSectorName(String.emptyString())
            currentSector = interactor.getSelectedSectorName()
            listenFinish()
            onDeepLink(null)
        }
    }

    /**
     * Screens and the ARG_DEEPLINK Uri are worked out first. "NO_NAVIGATION" does nothing, the
     * profile sector pushes the profile screen, and intercity goes through openTabbedSector. Every
     * other sector either navigates or shows a common error when it has no screens.
     */
    private fun navigateToSector(
        sector: String,
        bundle: Bundle?,
        navigate: (Array<Screen>) -> Unit,
    ) {
        val mainScreens = interactor.getMainScreens(sector, bundle)
        // From API 33 the typed getParcelable overload is used; older versions fall back to the
        // untyped call.
        val data: Uri? = if (Build.VERSION.SDK_INT >= 33) {
            bundle?.getParcelable(
                "ARG_DEEPLINK",
                Uri::class.java
            )
        } else {
            bundle?.getParcelable("ARG_DEEPLINK")
        }

        when (sector) {
            "NO_NAVIGATION" -> Unit
            SectorType.CLIENT_PROFILE.value -> openClientProfile()
            SectorType.APP_INTERCITY.value -> openTabbedSector(data, bundle, sector, navigate)
            else -> {
                if (mainScreens.isEmpty()) {
                    view?.showError(resourceManager.getString(R.string.common_error))
                } else {
                    navigate(mainScreens)
                }
            }
        }
    }

    /**
     * The interactor's switch runs in the MainScope with loading shown around it. Only on success
     * does the local switchToDriverMode reset the UI.
     */
    private fun createSectorJob() = job.launchCatching(
        onStart = ::showLoading,
        onSuccess = { switchToDriverMode() },
        onFinally = ::hideLoading,
        block = { interactor.switchToDriverMode() }
    )

    /**
     * Each tutorial id is shown once per sector. For example, with stored "t1" and id "t2", "t2"
     * is saved and onboarding opens, and the next call matches and skips it. The id is saved
     * before the empty check, so a tutorial with no items is still marked as seen.
     */
    private fun showTutorial(sector: String, tutorialData: TutorialData) {
        if (interactor.getSectorValue(sector, tutorialData.id) != tutorialData.id) {
            interactor.saveSectorValue(sector, tutorialData.id)
            if (tutorialData.items.isEmpty()) return
            val onboardingParams = OnboardingParams(
                onboardings = tutorialData.items.map { it.toOnboardingPage() }
            )
            router.navigateTo(OnboardingScreen(onboardingParams))
        }
    }

    /**
     * The restored back stack is replaced only when the sector's screens contain a permission
     * screen. Which permission screen counts depends on the new-navigation toggle.
     */
    private fun restoreChain(sector: String) {
        val qS = interactor.getMainScreens(sector, null)
        val isChanged = qS.any {
            if (featureToggler.isNewNavigationEnabled) it is BackgroundLocationPermissionScreen
            else it is CityPermissionScreen
        }
        if (isChanged) {
            router.newRootChain(
                *qS
            )
        }
    }

    private fun hideLoading() {
        view?.hideLoading()
    }

    private fun showLoading() {
        view?.showLoading()
    }

    /**
     * The order is: reset the session, tag crash reports with the driver mode, post the global
     * ModeChangedEvent, then replace the root with the driver activity.
     */
    private fun switchToDriverMode() {
        interactor.resetSession()
        FirebaseCrashlytics.getInstance()
            .setCustomKey("mode", "driver")
        resultDispatcher.postResult(
            resultKey = NavigationResultKey.GLOBAL_EVENT,
            result = ModeChangedEvent(mode = "driver")
        )
        router.newRootScreen(DriverActivityScreen)
    }

    private fun findSectorData(deepLink: String): AppSectorData? {
        // Only deep links allowed without authorization are mapped, through their action, to
        // sector data.
        return if (deepLinkInteractor.isAllowedWithoutAuth(deepLink)) {
            deepLinkInteractor.getDeeplinkAction(deepLink)?.let { interactor.getSector(it) }
        } else {
            null
        }
    }

    /**
     * Changes the given bundle in place and returns that same instance.
     */
    private fun removeDeepLinkArg(sector: String?, bundle: Bundle?): Bundle? {
        if (sector != currentSector) {
            bundle?.remove("ARG_DEEPLINK")
        }
        return bundle
    }

    private fun handleDeepLink(deepLink: String) {
        // The interactor decides which callback runs: the first opens the URL in a web view
        // dialog, the second in a full web view screen.
        deepLinkInteractor.handleWebDeeplink(
            deepLink,
            { url ->
                router.navigateTo(WebViewDialogUrlScreen(url))
            },
            { url ->
                router.navigateTo(WebViewUrlScreen(url))
            }
        )
    }

    /**
     * For example, if the stored value is a link that maps to sector "S", the link is put on the
     * intent as a Uri under ARG_DEEPLINK and "S" is returned. Otherwise the stored value is
     * returned unchanged as a sector name.
     */
    private fun resolveDeepLinkSector(sector: String, intent: Intent?): String {
        var sector = sector
        findSectorData(sector)?.let {
            intent?.putExtra("ARG_DEEPLINK", Uri.parse(sector))
            sector = it.name
        }
        return sector
    }

    /**
     * Only city and intercity sector data carry a tutorial config. Any other sector, or an unknown
     * key, gives null.
     */
    private fun findTutorial(keyToOpen: String) = when (val sectorData =
        interactor.getSector(keyToOpen)) {
        is ClientAppCitySectorData -> {
            sectorData.config?.tutorial
        }

        is ClientAppInterCitySectorData -> {
            sectorData.config?.tutorial
        }

        else -> {
            null
        }
    }

    /**
     * Chained sectors open with newChain, which keeps the current root. All others replace the
     * root chain.
     */
    private fun openSector(sectorKey: String, bundle: Bundle?) {
        selectSector(sectorKey)
        navigateToSector(sectorKey, bundle) {
            if (SectorType.isChained(sectorKey)) {
                router.newChain(*it)
            } else {
                router.newRootChain(*it)
            }
        }
    }

    private fun openSectorScreen(sector: String, bundle: Bundle?, isForced: Boolean) {
        // Reselecting the shown sector without forcing returns to the root of the current chain
        // instead of rebuilding it.
        if (currentSector == sector && !isForced) {
            router.backTo(null)
            return
        }
        selectSector(sector)
        navigateToSector(sector, bundle) { router.newRootChain(*it) }
    }

    /**
     * A "tab" query value such as "2" is stored in the bundle as the int 2, and is dropped if the
     * bundle is null. A non-numeric value raises NumberFormatException, which is logged and shown
     * as a common error. Empty screen lists are skipped without an error.
     */
    private fun openTabbedSector(
        data: Uri?,
        bundle: Bundle?,
        sector: String,
        function: (Array<Screen>) -> Unit,
    ) {
        try {
            data?.getQueryParameter("tab")?.let {
                bundle?.putInt("tab", it.toInt())
            }
            val qS = interactor.getMainScreens(sector, bundle)
            if (qS.isNotEmpty()) {
                function(qS)
            }
        } catch (e: NumberFormatException) {
            Timber.e(e)
            view?.showError(resourceManager.getString(R.string.common_error))
        }
    }

    private fun openClientProfile() {
        router.navigateTo(ClientProfileSettingsScreen)
    }

    /**
     * Delegates to onDestroy.
     */
    override fun destroy() = onDestroy()

    companion object
}
