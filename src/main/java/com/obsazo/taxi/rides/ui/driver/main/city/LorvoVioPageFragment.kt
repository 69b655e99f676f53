/*
 * Runs the driver's city screen: a four-page ViewPager2 that only the bottom navigation bar can
 * switch, a toolbar that changes with each page, and either a free/busy switch or a
 * notification-mode switcher, depending on whether autobid is on. onCreate sets up the view model
 * and a 500 ms debounced stream of ride parameters. onCreateView decides the autobid flag first,
 * and the rest of the view setup reads that flag. While the fragment is started it listens to the
 * main tender stream and to the user's subjects. A tender stage change either opens the
 * arrival-time chooser or queues parameters; the debounce then resolves a navigation screen in a
 * coroutine and routes to it. View-model commands arrive as a queue, which is drained in order
 * once the view exists.
 */
package com.obsazo.taxi.rides.ui.driver.main.city

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.error.PhotoCheckBannerListener
import app.ride.ui.CityFragmentListener
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.base.BackPressHandler
import com.obsazo.taxi.rides.core.common.base.DrawerController
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.obsazo.taxi.rides.core.common.view.FreeBusySwitcher
import com.obsazo.taxi.rides.core.common.view.dialogs.ConfirmDialog
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.WelleViaData
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData
import com.obsazo.taxi.rides.feature.driver_notification_mode.ui.view.SwitcherView
import com.obsazo.taxi.rides.feature.tooltip.uiTooltip.TooltipView
import com.obsazo.taxi.rides.fragments.WebViewUrlFragment
import com.obsazo.taxi.rides.managers.DriverTenderManager
import com.obsazo.taxi.rides.storeddata.CityNotificationSettings
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender
import com.obsazo.taxi.rides.ui.common.fragments.AbstractionFragment
import com.obsazo.taxi.rides.ui.driver.main.DriverActivity
import com.obsazo.taxi.rides.ui.driver.main.city.carfeedtimes.LorvoVioArrivalTimeChooserDialog
import com.obsazo.taxi.rides.ui.driver.main.city.orders.LorvoVioOrdersFragment
import com.obsazo.taxi.rides.ui.driver.main.city.orders.dialogs.tenders.DriverTendersDialog
import com.obsazo.taxi.rides.ui.driver.newfreeorder.DriverNewFreeOrderDialog
import com.obsazo.taxi.rides.ui.webview.WebViewUrlActivity
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.Screen
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import app.common.dp
import app.common.findChildFragment as findPageFragment
import app.common.canDrawOverlays as hasOverlayPermission
import app.common.setActivityResultListener as listenFragmentResult
import app.common.setDebouncedClickListener as setOnSafeClickListener
import app.coroutines.launchCatching
import app.command.LorvoVioComponent
import app.command.LorvoVioPagePresenter
import app.command.LorvoVioPageView
import app.command.LorvoVioPageViewModel
import app.command.LorvoVioPageViewModelFactory
import app.command.LorvoVioPagerAdapter
import app.command.DriverRideParams
import app.command.RefreshCommand
import app.command.SetSwitcherCheckedCommand
import app.command.ShowConfirmDialogCommand
import app.command.ShowLoaderCommand
import app.command.ShowMessageCommand
import features.FeatureToggler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.PublishSubject
import app.geo.LocationAccuracy
import app.navigation3.NavigationDrawerParams
import app.navigation3.NavigationListener
import app.driver.notification2.NotificationModeFacade
import app.notification.NotificationChannel2
import org.json.JSONException
import app.monitoring.callbacks.ListCallback
import app.monitoring.callbacks.LogStateListener as PageVisibilityListener
import app.prefs.PreferenceCleaner
import app.prefs.booleanKey
import app.result.ResultBus
import screens.LorvoVioOptionsScreen
import screens.DriverNavigationMapScreen
import screens.DriverNavigationMapV2Screen
import timber.log.Timber
import app.tooltip.TooltipGate
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Implements the page view, list, back-press, confirm-dialog, city and photo-banner callbacks, so
 * child pages, the presenter and dialogs can call back into this screen.
 */
class LorvoVioPageFragment : AbstractionFragment(), LorvoVioPageView, ListCallback,
    BackPressHandler, ConfirmDialog.OnConfirmDialogListener, CityFragmentListener, PhotoCheckBannerListener {

    private var bottomNavigationView: BottomNavigationView? = null
    private var viewPager: ViewPager2? = null
    private var freeBusySwitcher: FreeBusySwitcher? = null
    private var toolbar: Toolbar? = null
    private var switcherView: SwitcherView? = null

    private var pagerAdapter: LorvoVioPagerAdapter? = null
    /**
     * Counts back presses in the current three-second window; a value above zero means the next
     * unhandled press is passed on to the activity.
     */
    private var backPressCount: Int = 0

    /**
     * While this is null or already disposed, updateNotificationState and setNotifyCityIfIdle may
     * write notification settings.
     */
    private var autobidDisposable: Disposable? = null
    /**
     * The page index last chosen from the bottom bar; it stays -1 until the first choice, so the
     * first tap always switches pages.
     */
    private var selectedPage: Int = -1

    /**
     * Set once per view creation in initAutobidState; it decides which switcher shows and whether
     * notification modes, the mode-result listener and the tooltip are set up.
     */
    private var autobidEnabled: Boolean = false
    /**
     * Filled only when autobid is on. getNotificationMode uses index 0 when city notify is off, 1
     * for city only, and 2 for city plus autobid.
     */
    private val notificationModes = ArrayList<String>()
    private var tooltipView: TooltipView? = null

    private var viewModel: LorvoVioPageViewModel? = null
    private var lifecycleObserver: LorvoVioPageLifecycleObserver? = null

    @Inject
    lateinit var viewModelFactory: LorvoVioPageViewModelFactory

    @Inject
    lateinit var user: UserProfileStore

    @Inject
    lateinit var navDrawerController: DrawerController

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var featureToggler: FeatureToggler

    @Inject
    lateinit var notificationSettings: CityNotificationSettings

    @Inject
    lateinit var masterTender: LorvoVioTender

    @Inject
    lateinit var cityManager: DriverTenderManager

    @Inject
    lateinit var sector: DriverAppCitySectorData

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var tooltipChecker: TooltipGate

    @Inject
    lateinit var tracker: ResultBus

    @Inject
    lateinit var dataStore: PreferenceCleaner

    /**
     * Holds the subscriptions tied to the started state. They are cleared in onStop, so onStart
     * subscribes again each time.
     */
    private val disposables = CompositeDisposable()
    /**
     * Created in onCreate and disposed in onDestroy, so the debounce survives stop/start cycles.
     */
    private var debounceDisposable: Disposable? = null
    /**
     * Feeds the debounce built in onCreate; several requests within 500 ms collapse into the last
     * one.
     */
    private val tenderRequests: PublishSubject<DriverRideParams> = PublishSubject.create()

    private var component: LorvoVioComponent? = null
    /**
     * The tender whose dialogs were last dismissed, so dismissDialogsForTender clears the host's
     * dialogs only once per tender.
     */
    private var lastTenderId: String? = null


    /**
     * Registered only when autobid is on; the mode dialog opened by setupSwitcherClick sends back
     * its choice under this key.
     */
    private fun listenNotificationModeResult() {
        listenFragmentResult("DriverNotificationModeDialog_RESULT_KEY_SELECTED_MODE") { it ->
            onNotificationModeResult(it)
        }
    }

    private fun onNotificationModeResult(result: Bundle) {
        // A missing string gives null, which falls to the else branch of
        // onNotificationModeSelected and turns both notification flags off.
        val selectedMode = result.getString("ARG_SELECTED_MODE")
        onNotificationModeSelected(selectedMode)
    }

    private fun resetBackPressCount() {
        backPressCount--
    }

    /**
     * Called from onStart; the subscription is dropped in onStop along with the others.
     */
    private fun observeTenders() {
        disposables.add(cityManager.mainTenderStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { tender -> handleTenderUpdate(tender) })
    }

    /**
     * Goes through the 500 ms debounce, so only the last stage change in a burst leads to
     * navigation.
     */
    private fun postTenderParams(tenderId: String, isThereStopovers: Boolean, isDelivery: Boolean) {
        tenderRequests.onNext(DriverRideParams(tenderId, isThereStopovers, isDelivery))
    }

    /**
     * The adapter is bound to the child fragment manager and this fragment's lifecycle, so its
     * pages are children of this fragment and findPageFragment can look them up.
     */
    private fun setupViewPager() {
        pagerAdapter = LorvoVioPagerAdapter(
            childFragmentManager,
            lifecycle
        )

        // The adapter gets arguments only when the cabinet is enabled and its URL is non-empty;
        // otherwise it gets none.
        sector.config?.cabinet?.let { cabinet ->
            if (cabinet.isEnabled && !cabinet.url.isNullOrEmpty()) {
                val args = Bundle().apply {
                    val uriBuilder = Uri.parse(sector.config?.cabinet?.url)
                        .buildUpon()
                        .apply {
                            appendQueryParameter("phone", user.phone)
                            appendQueryParameter("token", user.getAuthToken())
                        }
                    putString("url", uriBuilder.build().toString())
                }
                pagerAdapter?.setArguments(args)
            }
        }

        viewPager?.apply {
            // Keeps one page on each side of the current page alive.
            offscreenPageLimit = OFFSCREEN_PAGE_LIMIT
            // Swiping is off, so pages change only through the bottom bar or setSelectedItemId.
            isUserInputEnabled = false
            adapter = pagerAdapter
        }
    }

    /**
     * Maps menu items to pages: district 0, city 1, orders 2, cabinet 3. Choosing the page already
     * shown does nothing but still returns true, so the item stays highlighted.
     */
    private fun setupBottomNavigation() {
        setupCabinetTab { updateNavMenu(it) }
        bottomNavigationView?.setOnNavigationItemSelectedListener { menuItem ->
            when (menuItem.itemId) {
                R.id.nav_city -> {
                    if (selectedPage != 1) {
                        viewPager?.setCurrentItem(1)
                        selectPage(1)
                    }
                    true
                }

                R.id.nav_district -> {
                    if (selectedPage != 0) {
                        viewPager?.setCurrentItem(0)
                        selectPage(0)
                    }
                    true
                }

                R.id.nav_orders -> {
                    if (selectedPage != 2) {
                        viewPager?.setCurrentItem(2)
                        selectPage(2)
                    }
                    true
                }

                R.id.nav_cabinet -> {
                    if (selectedPage != 3) {
                        viewPager?.setCurrentItem(3)
                        selectPage(3)
                    }
                    true
                }

                else -> false
            }
        }
    }

    /**
     * When the cabinet is enabled, its id is passed to the callback so the menu can be rebuilt if
     * the item is missing; when it is disabled, the item is removed.
     */
    private fun setupCabinetTab(updateTabs: (menuId: Int?) -> Unit) {
        if (sector.isCabinetEnabled) {
            updateTabs(R.id.nav_cabinet)
        } else {
            bottomNavigationView?.menu?.removeItem(R.id.nav_cabinet)
        }
    }

    private fun updateNavMenu(menuId: Int?) {
        // A null id and an id not found in the menu both give null; either way the whole menu is
        // cleared and inflated again from main_vivid_driver_menu.
        if (menuId?.let { bottomNavigationView?.menu?.findItem(it) } == null) {
            bottomNavigationView?.menu?.clear()
            bottomNavigationView?.inflateMenu(R.menu.main_vivid_driver_menu)
        }
    }

    /**
     * The order matters: initAutobidState runs before anything reads autobidEnabled, and the pager
     * is set up before the bottom bar whose listener drives it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558652, container, false)
        bottomNavigationView = view.findViewById<View>(2131361991) as BottomNavigationView
        viewPager = view.findViewById(2131363465)
        freeBusySwitcher = view.findViewById(2131363836)
        toolbar = view.findViewById(2131363931)
        switcherView = view.findViewById(2131363837)
        // Everything after this line reads autobidEnabled.
        initAutobidState()
        if (autobidEnabled) {
            addNotificationModes()
            setupSwitcherClick()
            listenNotificationModeResult()
            // Receives the parent container, which becomes the root the tooltip attaches to.
            scheduleTooltip(container)
        }
        setupFreeBusySwitch()
        setupViewPager()
        setupBottomNavigation()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listenFragmentResult("RESULT_IS_DESCRIPTION_CLICKED") { bundle ->
            bundle.getFloat("ARG_RECOMMENDED_SUM", 0f)
        }
        listenFragmentResult("RESULT_IS_CONTINUE_CLICKED") { bundle ->
            bundle.getFloat("ARG_RECOMMENDED_SUM", 0f)
        }
        // Built here, once the view and its fields exist, rather than in onCreateView.
        setupToolbar()
        // The view model exists from onCreate. Commands are observed with the view lifecycle, so
        // observation stops when the view is destroyed.
        viewModel?.let { model ->
            model.viewCommands.observe(viewLifecycleOwner) { commands ->
                // Drains every queued command in order.
                var command = commands.poll()
                while (command != null) {
                    handleCommand(command)
                    command = commands.poll()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // While the main tender is running, the host's actions stay disabled.
        if (masterTender.isMainTenderStarted()) {
            hostActivity?.setActionsEnabled(false)
        }
        observeTenders()
        observeAutobidChanges()
        // With autobid on, a driver who notifies the city or is online but lacks a required
        // overlay permission is switched fully off. Without autobid, the free/busy state is set
        // offline instead.
        if (autobidEnabled) {
            observeAutobidState()

            if ((user.isNotifyCity() || user.getOnlineStatus() == true) && needsOverlayPermission()) {
                applyNotifySettings(false, false)
            }

        } else {
            if (needsOverlayPermission())
                setOnlineState(false)
        }
    }

    /**
     * Any emission from the passenger subject only redraws the mode switcher; the emitted value is
     * ignored.
     */
    private fun observeAutobidState() {
        disposables.add(user.getPassengerSubject()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                refreshSwitcherState()
            })
    }

    /**
     * Called from onStart; the driver subject's value drives both switchers.
     */
    fun observeAutobidChanges() {
        disposables.add(user.getDriverSubject()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isAutobid -> onAutobidStateChanged(isAutobid) })
    }

    /**
     * Keeps the free/busy switch and the mode switcher in step with the driver subject's latest
     * value.
     */
    private fun onAutobidStateChanged(isAutobid: Boolean) {
        setFreeBusyChecked(isAutobid)
        refreshSwitcherState()
    }


    /**
     * clear() keeps the composite usable, unlike dispose(), so onStart can add new subscriptions
     * after a restart.
     */
    override fun onStop() {
        super.onStop()
        hostActivity?.supportActionBar?.setShowHideAnimationEnabled(true)
        disposables.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance across configuration changes, so fields and the debounce
        // subscription survive them.
        retainInstance = true
        // Until onDestroy, only the last parameters within each 500 ms window reach
        // handleTenderParams, and they arrive on the main thread.
        debounceDisposable = tenderRequests
            .debounce(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { params: DriverRideParams ->
                    handleTenderParams(
                        params
                    )
                })
        // The lifecycle observer wraps the view model; it is added here and removed in onDestroy.
        viewModel =
            ViewModelProvider(this, viewModelFactory)[LorvoVioPageViewModel::class.java]
                .apply {
                    lifecycleObserver = LorvoVioPageLifecycleObserver(this)
                }
        lifecycleObserver?.let { lifecycle.addObserver(it) }
    }

    /**
     * Resets the toolbar, then restores the page-0 menu with its options item and the drawer
     * button, and picks which switcher shows.
     */
    private fun setupToolbar() {
        hideAllControls()
        toolbar?.inflateMenu(R.menu.driver_menu_main)
        toolbar?.setNavigationOnClickListener {
            navDrawerController.openDrawer()
        }
        toolbar?.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.menu_options -> openOptions()
            }
            return@setOnMenuItemClickListener true
        }

        updateSwitcherVisibility()
    }

    /**
     * Keeps the toolbar visible but clears its title and menu and hides both switchers; each page
     * method adds back what it needs.
     */
    private fun hideAllControls() {
        toolbar?.visibility = View.VISIBLE
        toolbar?.title = null
        toolbar?.menu?.clear()
        freeBusySwitcher?.visibility = View.GONE
        switcherView?.visibility = View.GONE
    }

    private fun showPageOneTitle() {
        setToolbarTitle(R.string.need_help)
    }

    private fun showPageThreeTitle() {
        setToolbarTitle(R.string.orders_orders)
    }

    private fun showPageFourTitle() {
        setToolbarTitle(R.string.cabinet)
    }

    /**
     * Only page 0 gets the menu and a switcher; pages 1 to 3 show a plain title. Any other
     * position leaves the toolbar unchanged.
     */
    private fun updateToolbarForPage(position: Int) {
        when (position) {
            0 -> setupToolbar()
            1 -> showPageOneTitle()
            2 -> showPageThreeTitle()
            3 -> showPageFourTitle()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reports this sector and the fragment's arguments to the drawer only when the host says
        // navigation is not blocked.
        if (hostActivity?.isNavigationBlocked(false) == false) {
            val navigationItem = NavigationDrawerParams(sector.name, arguments, true, false)
            (this@LorvoVioPageFragment.hostActivity as? NavigationListener)?.onNavigate(
                navigationItem
            )
        }
        // Requested on every resume; the subscription joins disposables and ends in onStop.
        requestLocationSettings()
    }

    /**
     * After a restore, selectPage is not called, so the toolbar is rebuilt here for the page the
     * pager is on.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        viewPager?.let {
            updateToolbarForPage(it.currentItem)
        }
    }

    /**
     * The tooltip is anchored to views that are now gone, so it is dismissed with them.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        tooltipView?.dismiss()
    }

    /**
     * The debounce was created in onCreate, so it is disposed here rather than in onStop.
     */
    override fun onDestroy() {
        debounceDisposable?.dispose()
        autobidDisposable?.dispose()
        lifecycleObserver?.let { lifecycle.removeObserver(it) }
        super.onDestroy()
    }

    /**
     * Needs at least three entries in notificationModes, which exist only after
     * addNotificationModes. Autobid without city notify maps to index 0, the same as both off.
     */
    private fun getNotificationMode(isCityNotify: Boolean, isNotifyAutoBid: Boolean): String {
        return when {
            isCityNotify && isNotifyAutoBid -> notificationModes[2]
            isCityNotify -> notificationModes[1]
            else -> notificationModes[0]
        }
    }

    /**
     * Matches by string equality against the mode list; any unknown value, including null, turns
     * both flags off.
     */
    private fun onNotificationModeSelected(selectedMode: String?) {
        when (selectedMode) {
            notificationModes[2] -> {
                applyNotifySettings(isCityNotify = true, isNotifyAutoBid = true)
            }
            notificationModes[1] -> {
                applyNotifySettings(isCityNotify = true, isNotifyAutoBid = false)
            }
            else -> {
                applyNotifySettings(isCityNotify = false, isNotifyAutoBid = false)
            }
        }
    }

    /**
     * With autobid on, the write happens only if at least one flag is set; with autobid off, only
     * the city flag is written. Both cases require autobidDisposable to be null or disposed.
     */
    override fun updateNotificationState(isCityNotify: Boolean, isNotifyAutoBid: Boolean) {
        if (autobidEnabled) {
            setNotifyCityIfIdle(
                isCityNotify = isCityNotify,
                isNotifyAutoBid = isNotifyAutoBid
            )
        } else {
            if(autobidDisposable?.isDisposed == true || autobidDisposable == null)
                notificationSettings.setNotifyCity(isCityNotify)
        }
    }

    /**
     * True only when the app cannot draw overlays and the sector config demands it; a missing
     * config counts as not required.
     */
    private fun needsOverlayPermission(): Boolean {
        return !requireContext().hasOverlayPermission() && sector.config?.isAppearOnTopRequired == true
    }

    /**
     * False until the adapter exists; otherwise compares the given position with the pager's
     * current item.
     */
    override fun isFragmentAtPosition(fragmentPosition: Int) = pagerAdapter != null && viewPager?.currentItem == fragmentPosition

    /**
     * Runs in lifecycleScope, so it is cancelled with the fragment. When the toggle is on, onStart
     * dismisses dialogs before the screen is resolved, and the router then navigates to that
     * screen.
     */
    private fun handleTenderParams(params: DriverRideParams) {
        lifecycleScope.launchCatching(
            onError = null,
            onStart = {
                if (featureToggler.isDismissDialogsOnRideEnabled()) {
                    dismissTenderDialogs()
                    dismissDialogsForTender(params.tenderId)
                }
            },
            onSuccess = { screen ->
                router.navigateTo(screen)
            }
        ) {
            resolveNavigationScreen(params)
        }
    }

    /**
     * The current page gets the first chance to handle the press. Otherwise the first press shows
     * a toast and is consumed, e.g. a press at 0 s sets the count to 1, a press at 2 s returns
     * false for the activity, and the post at 3 s lowers the count.
     */
    override fun onBackPressed(): Boolean {
        val currentFragment = viewPager?.let { findPageFragment(it.currentItem) }

        if (currentFragment is BackPressHandler && currentFragment.onBackPressed()) {
            return true
        }

        // A second press within three seconds is left to the activity.
        if (backPressCount > 0) {
            return false
        } else {
            backPressCount++
        }

        hostActivity?.showToastOnUi(getString(R.string.swipe_to_exit))

        // Posted to the main looper, so the reset runs on the UI thread after 3000 ms.
        android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({ resetBackPressCount() }, 3000L)

        return true
    }

    /**
     * Does nothing before the fragment is attached to a host; the subscription is kept only while
     * the fragment is started.
     */
    fun requestLocationSettings() {
        if (hostActivity != null) {
            val accuracy = LocationAccuracy.GPS_AND_NETWORK
            disposables.add(hostActivity!!.getLocationSettingsFor(accuracy).subscribe())
        }
    }

    /**
     * Every other page is told it is unselected before the new page is told it is selected, then
     * the toolbar follows. The safe cast skips pages that are not created or do not listen.
     */
    private fun selectPage(position: Int) {
        selectedPage = position
        val adapterSize = pagerAdapter?.itemCount ?: 0
        for (index in 0 until adapterSize) {
            if (index != position) {
                (findPageFragment(index) as? PageVisibilityListener)?.onTabUnselected()
            }
        }

        (findPageFragment(position) as? PageVisibilityListener)?.onTabSelected()
        updateToolbarForPage(position)
    }

    private fun setToolbarTitle(titleResource: Int) {
        hideAllControls()
        toolbar?.setTitle(titleResource)
    }

    /**
     * Setting the selected item calls the bottom-bar listener, which switches the pager.
     */
    override fun onOrderClicked(itemId: Int) {
        bottomNavigationView?.setSelectedItemId(itemId)
    }

    /**
     * Only the cabinet tab is handled. It is selected first, then page 3, if it is a
     * WebViewUrlFragment, gets the new url, which may be null.
     */
    override fun openWebTab(tab: String, url: String?) {
        if(STRING_CABINET == tab) {
            bottomNavigationView?.setSelectedItemId(R.id.nav_cabinet)

            (findPageFragment(3) as? WebViewUrlFragment)
                ?.let {
                    val args = Bundle()
                    args.putString("url", url)
                    it.updateArguments(args)
                }
        }
    }

    private fun openOptions() {
        router.navigateTo(LorvoVioOptionsScreen)
    }

    /**
     * Calls the view model only when a flag differs from the stored one or overlay permission is
     * still needed; e.g. stored (true, false), a request for (true, false) and permission granted
     * send nothing.
     */
    private fun applyNotifySettings(isCityNotify: Boolean, isNotifyAutoBid: Boolean) {
        if (isCityNotify != user.isNotifyCity() || isNotifyAutoBid != user.getOnlineStatus() || needsOverlayPermission()) {
            viewModel?.updateCityNotify(isCityNotify, isNotifyAutoBid, requireContext().hasOverlayPermission())
        }
    }

    /**
     * Returns early when the requested state already equals the stored city flag; otherwise the
     * view model gets the state, the current overlay permission and the optional callback.
     */
    private fun setOnlineState(isOnline: Boolean, callback: (() -> Unit)? = null) {
        if (isOnline == user.isNotifyCity()) return

        HashMap<String, String>().apply {
            put("feed_mode", if (isOnline) "online" else "offline")
        }

        if (isOnline == user.isNotifyCity() && !needsOverlayPermission()) return

        viewModel?.updateCityNotifyWithCallback(isOnline, requireContext().hasOverlayPermission(), callback)
    }

    /**
     * Called for each command drained in onViewCreated; command types not listed are ignored. A
     * positive answer to the confirm dialog comes back through onPositiveConfirmed.
     */
    private fun handleCommand(command: ViewCommand) {
        when (command) {
            is ShowLoaderCommand -> if (command.isShow) this.hostActivity?.showLoadingOverlay() else this.hostActivity?.showLoader()
            is ShowMessageCommand -> hostActivity?.showToastResource(command.message)
            is SetSwitcherCheckedCommand -> setFreeBusyChecked(command.isChecked)
            is RefreshCommand -> refreshSwitcherState()
            is ShowConfirmDialogCommand -> ConfirmDialog.newInstance(
                "channel dialog", title = getString(R.string.sn_enable_title),
                message = getString(R.string.sn_enable_description), positiveText = getString(R.string.l_continue))
                .show(this.childFragmentManager, "channel dialog")
        }
    }

    private fun setFreeBusyChecked(isChecked: Boolean) {
        freeBusySwitcher?.isChecked = isChecked
    }

    /**
     * Each toggle goes to setOnlineState, which skips it when it matches the stored city flag.
     */
    private fun setupFreeBusySwitch() {
        updateSwitcherTexts()
        freeBusySwitcher?.setOnCheckedChangeListener { _, isChecked ->
            setOnlineState(isChecked)
        }
    }

    /**
     * Autobid takes precedence and shows the mode switcher even where smart notifications are on;
     * otherwise the free/busy switch shows only where that feature is on in the current city.
     */
    private fun updateSwitcherVisibility() {
        when {
            autobidEnabled -> {
                switcherView?.visibility = View.VISIBLE
                freeBusySwitcher?.visibility = View.GONE
            }

            notificationSettings.isNotificationSmartFeatureEnabledInCurrentCity() -> {
                freeBusySwitcher?.visibility = View.VISIBLE
                switcherView?.visibility = View.GONE
            }

            else -> {
                freeBusySwitcher?.visibility = View.GONE
                switcherView?.visibility = View.GONE
            }
        }
    }

    /**
     * The count is raised when the tooltip is scheduled, not when it shows. The timer joins
     * disposables, so if onStop clears them within 800 ms the tooltip never shows.
     */
    private fun scheduleTooltip(container: ViewGroup?) {
        if (tooltipChecker.isAutobidInFeedUnseen()) {
            tooltipChecker.incrementAutobidInFeedCount()
            disposables.add(Observable.timer(800, TimeUnit.MILLISECONDS)
                    .observeOn(
                            AndroidSchedulers.mainThread()
                    )
                    .subscribe {
                        showTooltip(container)
                    }
            )
        }
    }

    /**
     * The maximum width is the toolbar width minus its start and end insets. yOffset centres the
     * switcher in the toolbar, e.g. a 56 px toolbar and a 32 px switcher give 12 px. Nothing is
     * built if the switcher or the root is null.
     */
    private fun showTooltip(root: ViewGroup?) {
        val toolbar = toolbar ?: return
        val maxWidth = toolbar.width -
                (toolbar.contentInsetStart + toolbar.contentInsetEnd)
        val margin = 16.dp
        val backgroundColor = ContextCompat.getColor(requireContext(), R.color.colorTooltipBackground)
        val yOffset = (toolbar.height - (switcherView?.height ?: 0)) / 2

        tooltipView = switcherView?.let { anchorView ->
            root?.let { container ->
                TooltipView.Builder.attach(anchorView, container)
                        .setTextResource(R.string.tooltip_make_money_description)
                        .setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                        .setCornerRadius(margin)
                        .setMaxWidth(maxWidth)
                        .setYOffset(yOffset)
                        .setFillColor(backgroundColor)
                        .setPadding(margin, margin, margin, margin)
                        .setTextGravity(Gravity.START)
                        .setPosition(TooltipView.Position.BOTTOM)
                        .setDismissOnClick(true)
                        .setCancelableOnOutsideTouch(true)
                        .build()
            }
        }
    }

    /**
     * Opens the mode dialog set to the current mode; the driver's choice returns through
     * listenNotificationModeResult.
     */
    private fun setupSwitcherClick() {
        switcherView?.setOnSafeClickListener { _ ->
            NotificationModeFacade
                    .createModeDialog(getNotificationMode(user.isNotifyCity(), user.getOnlineStatus() == true))
                    .show(childFragmentManager, "DriverNotificationModeDialog")
        }
    }

    /**
     * Forwards the banner request to every direct child fragment that implements the listener.
     */
    override fun showPhotoCheckBanner() {
        childFragmentManager.fragments
                .filterIsInstance<PhotoCheckBannerListener>()
                .forEach { it.showPhotoCheckBanner() }
    }

    /**
     * Missing or empty texts from the sector config fall back to string resources.
     */
    private fun updateSwitcherTexts() {
        val activeText = sector.config?.busyButtonText?.takeIf { it.isNotEmpty() }
            ?: getString(R.string.status_is_busy)

        val inactiveText = sector.config?.freeButtonText?.takeIf { it.isNotEmpty() }
            ?: getString(R.string.status_is_free_now)

        freeBusySwitcher?.setTexts(activeText, inactiveText)
    }

    /**
     * Autobid needs both the sector setting and the feature toggle. If it is off while the stored
     * online status is true, the autobid flag is cleared and city notify is kept.
     */
    private fun initAutobidState() {
        autobidEnabled = sector.isDriverAutobidEnabled && featureToggler.isAutobidEnabled()
        if (!autobidEnabled && user.getOnlineStatus() == true) {
            applyNotifySettings(user.isNotifyCity(), false)
        }
    }

    /**
     * Does nothing without autobid, since the mode list is then empty.
     */
    private fun refreshSwitcherState() {
        if (!autobidEnabled) return
        switcherView?.setupSwitcherView(
                getNotificationMode(
                        user.isNotifyCity(), user.getOnlineStatus() == true
                )
        )
    }

    /**
     * A null or empty hint URL does nothing; otherwise the URL opens in WebViewUrlActivity.
     */
    override fun refreshOrders() {
        val url = sector.config?.priorityHintUrl
        if (TextUtils.isEmpty(url)) return

        startActivity(
                Intent().apply {
                    hostActivity?.let { setClass(it, WebViewUrlActivity::class.java) }
                    putExtra("url", url)
                }
        )
    }

    override fun refresh() {
        requestLocationSettings()
    }

    /**
     * Builds the component on the first call. If the activity is not a DriverActivity, component
     * stays null and the !! throws.
     */
    override fun getComponent(): LorvoVioComponent {
        if (component == null) onInitialize()
        return component!!
    }

    override fun onInitialize() {
        component = (activity as? DriverActivity)
                ?.getMapComponent()
                ?.plus(LorvoVioPagePresenter(this))
        component?.inject(this)
    }

    /**
     * The next getComponent call builds the component again.
     */
    override fun onCleanup() {
        component = null
    }

    /**
     * Opens the system settings for the app's SN notification channel; the tag is not checked.
     */
    override fun onPositiveConfirmed(tag: String) {
        val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS).apply {
            putExtra(Settings.EXTRA_APP_PACKAGE, context?.packageName)
            putExtra(Settings.EXTRA_CHANNEL_ID, NotificationChannel2.SN_CHANNEL.id)
        }
        startActivity(intent)
    }

    /**
     * Called only during view creation when autobid is on.
     */
    private fun addNotificationModes() {
        notificationModes.addAll(NotificationModeFacade.getModeList())
    }

    /**
     * Writes nothing when both flags are off; a JSONException from the write is logged at debug
     * level.
     */
    private fun setNotifyCityIfIdle(isCityNotify: Boolean, isNotifyAutoBid: Boolean) {
        if (isNotifyAutoBid || isCityNotify) {
            try {
                if(autobidDisposable?.isDisposed == true || autobidDisposable == null)
                    notificationSettings.setNotifyCity(isCityNotify, isNotifyAutoBid)
            } catch (e: JSONException) {
                Timber.d(e)
            }
        }
    }

    /**
     * A driveraccept stage with no arrival time opens the arrival-time chooser. driveraccept with
     * an arrival time, or any other listed stage, closes the chooser and queues navigation. All
     * other stages are ignored.
     */
    private fun handleTenderUpdate(tender: WelleViaData) {
        when {
            "driveraccept" == tender.stage && tender.arrivalTime == null -> {
                showNewOrderDialog()
            }
            "driveraccept" == tender.stage || "driverarrived" == tender.stage || "clientcoming" == tender.stage || "driverstarttheride" == tender.stage || "clientcancel" == tender.stage -> {
                hostActivity?.dismissDialogByTag(LorvoVioArrivalTimeChooserDialog.getScreenTag())
                // A tender without an id is not queued; missing order data counts as no stopovers
                // and no delivery.
                tender.id?.let { id ->
                    postTenderParams(
                            id,
                            tender.ordersData?.isThereRoutes ?: false,
                            tender.ordersData?.isCourierType ?: false
                    )
                }
            }
        }
    }

    /**
     * Returns early with no host. It closes any new free order dialog and shows the chooser only
     * if one is not already in the host's fragment manager, so repeated updates do not stack
     * dialogs.
     */
    private fun showNewOrderDialog() {
        val timeChooserDialog = LorvoVioArrivalTimeChooserDialog()
        if (hostActivity == null) return
        hostActivity?.dismissDialogByTag(DriverNewFreeOrderDialog.tag())
        val tag = LorvoVioArrivalTimeChooserDialog.getScreenTag()

        if (hostActivity?.supportFragmentManager?.findFragmentByTag(tag) == null) {
            hostActivity?.showDialog(timeChooserDialog, tag, true)
        }
    }

    /**
     * All four must hold: the feature toggle, the stored preference (false when absent), not a
     * delivery, and no stopovers.
     */
    private suspend fun checkIntegratedNavigator(params: DriverRideParams): Boolean {
        val key = booleanKey("INTEGRATED_NAVIGATOR_ENABLED")
        val integratedNavigatorEnabled = dataStore.getOrDefault(key, false)
        return (featureToggler.isIntegratedNavigatorEnabled()
                && integratedNavigatorEnabled
                && !params.isDelivery
                && !params.isThereStopovers)
    }

    /**
     * Picks the V2 map screen when the integrated navigator applies and the classic screen
     * otherwise; both take the tender id.
     */
    private suspend fun resolveNavigationScreen(params: DriverRideParams): Screen {
        val useNewNavigation = checkIntegratedNavigator(params)
        return if (useNewNavigation) {
            DriverNavigationMapV2Screen(params.tenderId)
        } else {
            DriverNavigationMapScreen(params.tenderId)
        }
    }

    /**
     * Dismisses every DialogFragment in the host activity's fragment manager, at most once per
     * distinct tender id; state loss is allowed, so it still works after the state is saved.
     */
    fun dismissDialogsForTender(tenderId: String) {
        if (lastTenderId != tenderId) {
            hostActivity?.supportFragmentManager?.fragments
                ?.filterIsInstance<DialogFragment>()
                ?.forEach { it.dismissAllowingStateLoss() }
            lastTenderId = tenderId
        }
    }

    /**
     * Looks for the tenders dialog by tag in the first orders page's child manager; nothing
     * happens if the page or the dialog is missing.
     */
    fun dismissTenderDialogs() {
        val tendersDialog = childFragmentManager.fragments
            .filterIsInstance<LorvoVioOrdersFragment>()
            .firstOrNull()
            ?.childFragmentManager
            ?.findFragmentByTag("DriverTendersDialog")
        (tendersDialog as? DriverTendersDialog)?.dismissAllowingStateLoss()
    }

    companion object {
        private const val OFFSCREEN_PAGE_LIMIT = 1

        private const val STRING_CABINET = "cabinet"

        /**
         * The arguments are later passed on to the drawer in onResume.
         */
        fun newInstance(args: Bundle?): Fragment {
            val fragment: Fragment = LorvoVioPageFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
